/*
 * Shows one window where the account codes tied to a company's general settings and to its payroll
 * employees, discounts, employee classes, bonuses, AFPs and banks are viewed and edited, each in
 * its own tab. Each tab is a JTable over an anonymous AbstractTableModel that reads a flat Vector
 * in fixed row strides. A matching load method fills that Vector from the shared JDBC connection.
 * Editing a cell goes through the model's setValueAt, which first writes the value to the database
 * through the matching actualizar method and only on success stores it in the Vector. The
 * constructor loads every tab once through recargarTablas, and closing the window stops any open
 * cell editor so a pending edit reaches its model.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.TextAreaRenderer3;
import Tools.TextFieldEditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.PaneConstraints;
import oracle.jdeveloper.layout.PaneLayout;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * All state lives in instance fields shared by the models, the load methods and the update
 * methods. A model can only be attached to its table after its Vectors have been filled, because
 * getColumnName and getColumnClass read them directly. The connection handed to the constructor is
 * used for every query and is never closed by any method of this class.
 */
public class CatalogoConfiguraciones2 extends JFrame {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    /**
     * Read-only field showing the company name passed to the constructor. It is filled after
     * jbInit has placed it in jPanel1.
     */
    private JTextField Campo1 = new JTextField();
    /**
     * Company id from the constructor, concatenated into the SQL of loadDatosGenerales,
     * loadBancosPlanillas and actualizarGenerales. The other loaders and updates scope their rows
     * with GeneralTools.getIdEmpresa() or the row id instead.
     */
    private String idEmpresa = "";
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JPanel liquidez = new JPanel();
    private JPanel gestion = new JPanel();
    private JPanel endeudamiento = new JPanel();
    private JPanel rentabilidad = new JPanel();
    private String granContribuyente = "";
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable tableGenerales = new JTable();
    /**
     * Cells of the general-settings table, four per row, in the order label, current account
     * value, aco_empresas column name, type flag. Cell (row, col) lives at index row*4+col, so all
     * four cells of a row must always be added together.
     */
    Vector<Object> columns = new Vector<Object>();
    /**
     * Header names for the general-settings table, filled by loadDatosGenerales. getColumnName
     * indexes it by position, so it needs four entries before dataModelGenerales is set on the
     * table.
     */
    Vector<String> Nombrecolumns = new Vector<String>();
    /**
     * Model for the general-settings tab. Only column 1 (the account value) is editable. The
     * trailing two cells of each row carry the database column name and type flag that setValueAt
     * needs to build its update.
     */
    TableModel dataModelGenerales =
        new AbstractTableModel() {
            public int getColumnCount() {
                return 4;
            }

            public int getRowCount() {
                // Integer division by the stride drops any incomplete trailing row. For example,
                // one company row loaded as 12 cells gives 12/4 = 3 table rows.
                return columns.size()/4;
            }

            // Maps a two-dimensional cell to the flat Vector: row 2, column 1 reads index 2*4+1 =
            // 9.
            public Object getValueAt(int row, int col) {
                return columns.elementAt(row * 4 + col);
            }

            public String getColumnName(int column) {
                return Nombrecolumns.elementAt(column).toString();
            }

            // The class comes from the row-0 cell of the column. Every loader replaces null cells
            // with empty strings, so each column reports String and JTable picks its String
            // handling.
            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            // Only the account column may be edited. The label and the two data cells stay
            // read-only, so the column name used in the UPDATE cannot be typed over.
            public boolean isCellEditable(int row, int col) {
                if (col == 1) {
                    return true;
                } else {
                    return false;
                }
            }

            // Checks the value, writes it to aco_empresas, and only then updates the Vector and
            // repaints. If the check or the write fails, it returns early, and both the stored
            // cell and the database keep their previous value.
            public void setValueAt(Object aValue, int row, int column) {
                // Rows whose first-column label is RESERVA LEGAL(%) bypass validarCuenta. Every
                // other row must pass it before anything is written.
                if (!tableGenerales.getValueAt(row,0).toString().equals("RESERVA LEGAL(%)")){
                    if (!validarCuenta(aValue.toString())) {
                        Ap.GetMessage("La cuenta no existe.",
                                1, "");
                        return;
                    }
                }

                // actualizarGenerales returns true on failure. The target column name is cell 2 of
                // the row and the type flag is cell 3. For example, editing row 1 reads index
                // 1*4+2 = 6 (cuenta_INSAFORP) and index 7. The stride used here is the JTable's
                // column count, which equals the model's 4 because the table builds its columns
                // from this model.
                if (actualizarGenerales(columns.elementAt(row *
                                                          tableGenerales.getColumnCount() +
                                                          2).toString(),
                                        aValue.toString(),
                                        (columns.elementAt(row *
                                                           tableGenerales.getColumnCount() +
                                                           3).toString()))) {
                    // This message follows the one actualizarGenerales already showed with the
                    // exception text. The cell keeps its old value because the method returns
                    // before setElementAt.
                    Ap.GetMessage("Se produjo un error al actualizar.",
                                  1, "");
                    return;
                }
                // The edit is stored only after the database write succeeded, so the Vector
                // mirrors what was saved and a reload would show the same value.
                columns.setElementAt(aValue,
                                     row *
                                     tableGenerales.getColumnCount() +
                                     column);
                // Notifies the JTable so only the edited cell repaints with the stored value.
                this.fireTableCellUpdated(row, column);
            }

        };
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    /**
     * Cells of the employee-class tab, 13 per row: class name, eleven account codes in the order
     * of the headers built by loadClasesEmpleados, then the class id at offset 12.
     */
    Vector<Object> columnsEmpleadosDepartamentos = new Vector<Object>();
    /**
     * Thirteen header names, one per model column, filled by loadClasesEmpleados. The last one
     * labels the class id column.
     */
    Vector<String> NombrecolumnsEmpleadosDepartamentos = new Vector<String>();
    /**
     * Model for the employee-class tab. Columns 1 to 11 hold account codes and are editable;
     * column 0 (name) and column 12 (id) are not.
     */
    TableModel dataModel6 =
        new AbstractTableModel() {
            // Row stride used for both cell lookup and row counting. It must match the 13 cells
            // loadClasesEmpleados adds per database row, or every row after the first would be
            // read shifted.
            int columnsNumber = 13;

            public int getColumnCount() {
                return columnsNumber;
            }

            public int getRowCount() {
                // Integer division gives whole rows only; 26 cells give 2 rows.
                return columnsEmpleadosDepartamentos.size()/columnsNumber;
            }

            public Object getValueAt(int row, int col) {
                return columnsEmpleadosDepartamentos.elementAt(row * columnsNumber +
                                       col);
            }

            public String getColumnName(int column) {
                return NombrecolumnsEmpleadosDepartamentos.elementAt(column).toString();
            }

            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            // The range 1 to 11 covers exactly the eleven account columns. The name in column 0
            // and the id in column 12 are protected because setValueAt reads the id to choose the
            // row to update.
            public boolean isCellEditable(int row, int col) {
                if (col >= 1 && col <= 11) {
                    return true;
                } else {
                    return false;
                }
            }

            // An empty value is rejected before validarCuenta with the same message. Otherwise all
            // eleven account columns of the row are rewritten in one update: the edited column
            // takes aValue and the rest keep their stored values.
            public void setValueAt(Object aValue, int row, int column) {
                if (aValue.toString().equals("") ||
                    !validarCuenta(aValue.toString())) {
                    Ap.GetMessage("La cuenta no existe.",
                                  1, "");
                    return;
                }
                // The arguments follow actualizarClaseEmpleados's parameter order, not the
                // table's. Columns 1 to 5 and 7 to 11 go in sequence, and column 6 (ISR Serv.) is
                // passed last as idCuentaRentaServ. For example, editing row 1, column 6 passes
                // aValue in that last slot, reads the other cells from indexes 14 to 24, and takes
                // the class id from 1*13+12 = 25.
                if (actualizarClaseEmpleados(columnsEmpleadosDepartamentos.elementAt(row *
                                             tablaEmpleadosDepartamentos.getColumnCount() +
                                             12).toString(),
                                             (column ==
                                              1 ? aValue.toString() :
                                               columnsEmpleadosDepartamentos.elementAt(row *
                                                   tablaEmpleadosDepartamentos.getColumnCount() +
                                                   1).toString()),
                                             (column ==
                                              2 ? aValue.toString() :
                                               columnsEmpleadosDepartamentos.elementAt(row *
                                                   tablaEmpleadosDepartamentos.getColumnCount() +
                                                   2).toString()),
                                             (column ==
                                              3 ? aValue.toString() :
                                               columnsEmpleadosDepartamentos.elementAt(row *
                                                   tablaEmpleadosDepartamentos.getColumnCount() +
                                                   3).toString()),
                                             (column ==
                                              4 ? aValue.toString() :
                                               columnsEmpleadosDepartamentos.elementAt(row *
                                                   tablaEmpleadosDepartamentos.getColumnCount() +
                                                   4).toString()),
                                             (column ==
                                              5 ? aValue.toString() :
                                               columnsEmpleadosDepartamentos.elementAt(row *
                                                   tablaEmpleadosDepartamentos.getColumnCount() +
                                                   5).toString()),
                                             (column ==
                                              7 ? aValue.toString() :
                                               columnsEmpleadosDepartamentos.elementAt(row *
                                                   tablaEmpleadosDepartamentos.getColumnCount() +
                                                   7).toString()),
                                             (column ==
                                              8 ? aValue.toString() :
                                               columnsEmpleadosDepartamentos.elementAt(row *
                                                   tablaEmpleadosDepartamentos.getColumnCount() +
                                                   8).toString()),
                                             (column ==
                                              9 ? aValue.toString() :
                                               columnsEmpleadosDepartamentos.elementAt(row *
                                                   tablaEmpleadosDepartamentos.getColumnCount() +
                                                   9).toString()),
                                             (column ==
                                              10 ? aValue.toString() :
                                               columnsEmpleadosDepartamentos.elementAt(row *
                                                   tablaEmpleadosDepartamentos.getColumnCount() +
                                                   10).toString()),
                                             (column ==
                                              11 ? aValue.toString() :
                                               columnsEmpleadosDepartamentos.elementAt(row *
                                                   tablaEmpleadosDepartamentos.getColumnCount() +
                                                   11).toString()),
                                             (column ==
                                              6 ? aValue.toString() :
                                               columnsEmpleadosDepartamentos.elementAt(row *
                                                   tablaEmpleadosDepartamentos.getColumnCount() +
                                                   6).toString()))) {
                    // Shown after the update method has already reported the exception. The cell
                    // keeps its old value.
                    Ap.GetMessage("Se produjo un error al actualizar.",
                                  1, "");
                    return;
                }
                // Only the edited cell changes in the Vector; the other ten account cells were
                // sent unchanged and so already match the database.
                columnsEmpleadosDepartamentos.setElementAt(aValue,
                        row *
                        tablaEmpleadosDepartamentos.getColumnCount() +
                        column);
                this.fireTableCellUpdated(row, column);
            }

        };
    /**
     * Cells of the discount tab, three per row: discount name, account code, and the per-company
     * discount id used as the update key.
     */
    Vector<Object> columns7 = new Vector<Object>();
    /**
     * Three header names filled by loadDescuentos; unlike most other tabs, the id column here is
     * labelled Codigo.
     */
    Vector<String> Nombrecolumns7 = new Vector<String>();
    /**
     * Model for the discount tab. Only the account column 1 is editable, and cell 2 supplies the
     * row's id to actualizarDescuentos.
     */
    TableModel dataModel7 =
        new AbstractTableModel() {
            public int getColumnCount() {
                return 3;
            }

            public int getRowCount() {
                return columns7.size()/3;
            }

            // Stride 3: row 4, column 1 reads index 4*3+1 = 13.
            public Object getValueAt(int row, int col) {
                return columns7.elementAt(row * 3 +
                                       col);

            }

            public String getColumnName(int column) {
                return Nombrecolumns7.elementAt(column).toString();

            }

            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            // Only the account code can change; the name and the id in cell 2 stay fixed so the
            // update always targets the row it came from.
            public boolean isCellEditable(int row, int col) {
                if (col == 1) {
                    return true;
                } else {
                    return false;
                }
            }

            // An empty value is rejected before validarCuenta. A non-empty value is written first
            // and then stored, as in the other models.
            public void setValueAt(Object aValue, int row, int column) {
                if (aValue.toString().equals("") ||
                    !validarCuenta(aValue.toString())) {
                    Ap.GetMessage("La cuenta no existe.",
                                  1, "");
                    return;
                }
                // actualizarDescuentos returns true on failure. For example, editing row 4 sends
                // the id at 4*3+2 = 14 with the new account code.
                if (actualizarDescuentos(columns7.elementAt(row *
                                                            tablaDescuentos.getColumnCount() +
                                                            2).toString(),
                                         aValue.toString())) {
                    Ap.GetMessage("Se produjo un error al actualizar.",
                                  1, "");
                    return;
                }
                // Reached only after a successful write; the Vector keeps the saved value.
                columns7.setElementAt(aValue,
                                      row *
                                      tablaDescuentos.getColumnCount() +
                                      column);
                this.fireTableCellUpdated(row, column);
            }
        };
    /**
     * Cells of the employee tab, six per row: "surnames, names", then the Ahorro, Descuento,
     * Ahorro FAP and Descuento FAP account codes, then the employee id at offset 5.
     */
    Vector<Object> columnsEmpleados = new Vector<Object>();
    /**
     * Six header names from loadEmployees' order; the id column's header is idEmpleado.
     */
    Vector<String> NombrecolumnsEmpleados = new Vector<String>();
    /**
     * Model for the employee tab. Columns 1 to 4, the four account codes, are editable; the name
     * and id columns are not.
     */
    TableModel dataModelEmpleados =
        new AbstractTableModel() {
            public int getColumnCount() {
                return 6;
            }

            public int getRowCount() {
                return columnsEmpleados.size()/6;
            }

            public Object getValueAt(int row, int col) {
                return columnsEmpleados.elementAt(row * 6 +
                                       col);
            }

            public String getColumnName(int column) {
                return NombrecolumnsEmpleados.elementAt(column).toString();
            }

            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            // The range 1 to 4 matches the four account parameters of actualizarEmpleados. The id
            // column 5 is read-only because setValueAt uses it as the update key.
            public boolean isCellEditable(int row, int col) {
                if (col >= 1 && col <= 4) {
                    return true;
                } else {
                    return false;
                }
            }

            // All four account values are rebuilt on each edit, because actualizarEmpleados writes
            // every account column of the employee in one statement.
            public void setValueAt(Object aValue, int row, int column) {
                // Local copies of the four account codes that will be bound into the UPDATE.
                String cuentaAhorro = "", cuentaDescuento = "", cuentaAhorroFap = "", cuentaDescuentoFap = "";
                if (aValue.toString().equals("") ||
                    !validarCuenta(aValue.toString())) {
                    Ap.GetMessage("La cuenta no existe.",
                                  1, "");
                    return;
                }
                // Each value takes aValue when its column is the edited one, otherwise the stored
                // cell. For example, editing row 2, column 3 uses aValue for cuentaAhorroFap,
                // reads indexes 13, 14 and 16 for the others, and takes the employee id from index
                // 17.
                cuentaAhorro = (column ==
                          1 ? aValue.toString() : columnsEmpleados.elementAt(row *
                                        tablaEmpleados.getColumnCount() +
                                        1).toString());
                cuentaDescuento = (column ==
                          2 ? aValue.toString() : columnsEmpleados.elementAt(row *
                                        tablaEmpleados.getColumnCount() +
                                        2).toString());
                cuentaAhorroFap = (column ==
                          3 ? aValue.toString() : columnsEmpleados.elementAt(row *
                                        tablaEmpleados.getColumnCount() +
                                        3).toString());
                cuentaDescuentoFap = (column ==
                          4 ? aValue.toString() : columnsEmpleados.elementAt(row *
                                        tablaEmpleados.getColumnCount() +
                                        4).toString());
                // actualizarEmpleados returns true on failure. In that case the Vector is not
                // touched, so the table keeps showing the value that is still in the database.
                if (actualizarEmpleados(columnsEmpleados.elementAt(row *
                                                                   tablaEmpleados.getColumnCount() +
                                                                   5).toString(),
                                        cuentaAhorro, cuentaDescuento,
                                        cuentaAhorroFap, cuentaDescuentoFap)) {
                    Ap.GetMessage("Se produjo un error al actualizar.",
                                  1, "");
                    return;
                }
                // Only the edited cell is replaced; the other three accounts were written back
                // with their stored values.
                columnsEmpleados.setElementAt(aValue,
                                              row *
                                              tablaEmpleados.getColumnCount() +
                                              column);
                this.fireTableCellUpdated(row, column);
            }

        };
    /**
     * Cells of the bonus tab, five per row: bonus name, account code, two empty fillers, and the
     * per-company bonus id at offset 4.
     */
    Vector<Object> columnsBonos = new Vector<Object>();
    Vector<String> NombrecolumnsBonos = new Vector<String>();
    /**
     * Model for the bonus tab. Only column 1 is editable, and the id at offset 4 picks the row to
     * update.
     */
    TableModel dataModelBonos =
        new AbstractTableModel() {
            public int getColumnCount() {
                return 5;
            }

            public int getRowCount() {
                return columnsBonos.size()/5;
            }

            public Object getValueAt(int row, int col) {
                return columnsBonos.elementAt(row * 5 +
                                       col);
            }

            public String getColumnName(int column) {
                return NombrecolumnsBonos.elementAt(column).toString();
            }

            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            // The fillers and the id stay read-only; only the account code can be changed.
            public boolean isCellEditable(int row, int col) {
                if (col == 1) {
                    return true;
                } else {
                    return false;
                }
            }

            // An empty value or one failing validarCuenta stops the edit before any database work.
            public void setValueAt(Object aValue, int row, int column) {
                if (aValue.toString().equals("") ||
                    !validarCuenta(aValue.toString())) {
                    Ap.GetMessage("La cuenta no existe.",
                                  1, "");
                    return;
                }
                // actualizarBonos returns true on failure. For example, editing row 3 reads the id
                // from 3*5+4 = 19.
                if (actualizarBonos(columnsBonos.elementAt(row *
                                                           tablaBonos.getColumnCount() +
                                                           4).toString(),
                                    aValue.toString())) {
                    Ap.GetMessage("Se produjo un error al actualizar.",
                                  1, "");
                    return;
                }
                // Stored after the update succeeded, then repainted below.
                columnsBonos.setElementAt(aValue,
                                          row *
                                          tablaBonos.getColumnCount() +
                                          column);
                this.fireTableCellUpdated(row, column);

            }

        };
    /**
     * Cells of the bank tab, five per row in the same layout as the bonus tab: bank name, account
     * code, two empty fillers, and the per-company bank id at offset 4. It has no header Vector;
     * names come from getColumnName.
     */
    Vector<Object> columnsBancosPlanillas = new Vector<Object>();
    /**
     * Model for the bank tab. Its stride is held in a field so reads and row counting use the same
     * value.
     */
    TableModel dataModelBancosPlanillas =
        new AbstractTableModel() {
            // Must equal the five cells loadBancosPlanillas adds per bank row.
            int columnCount = 5;

            public int getColumnCount() {
                return columnCount;
            }

            public int getRowCount() {
                return columnsBancosPlanillas.size()/columnCount;
            }

            public Object getValueAt(int row, int col) {
                return columnsBancosPlanillas.elementAt(row * columnCount +
                                       col);

            }

            // Columns 2 to 4 all return an empty name. loadBancosPlanillas looks up only columns 0
            // and 1 by name, and their names are distinct, so JTable.getColumn resolves them to
            // the right column.
            public String getColumnName(int column) {
                if (column == 0) {
                    return "Banco";
                } else {
                    if (column == 1) {
                        return "Codigo Cuenta";
                    } else {
                        return "";
                    }
                }
            }

            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            // Only the account column is editable; the bank name and the id at offset 4 stay
            // fixed.
            public boolean isCellEditable(int row, int col) {
                if (col == 1) {
                    return true;
                } else {
                    return false;
                }
            }

            // An empty value is rejected before validarCuenta; then the write-then-store order of
            // the other models applies.
            public void setValueAt(Object aValue, int row, int column) {
                if (aValue.toString().equals("") ||
                    !validarCuenta(aValue.toString())) {
                    Ap.GetMessage("La cuenta no existe.",
                                  1, "");
                    return;
                }
                // actualizarBancosPlanillas returns true on failure. The id comes from offset 4;
                // for example, row 2 uses index 2*5+4 = 14.
                if (actualizarBancosPlanillas(columnsBancosPlanillas.elementAt(row *
                                                                               tablaBancosPlanillas.getColumnCount() +
                                                                               4).toString(),
                                              aValue.toString())) {
                    Ap.GetMessage("Se produjo un error al actualizar.",
                                  1, "");
                    return;
                }
                columnsBancosPlanillas.setElementAt(aValue,
                                                    row *
                                                    tablaBancosPlanillas.getColumnCount() +
                                                    column);
                this.fireTableCellUpdated(row, column);

            }

        };
    /**
     * Cells of the AFP tab, five per row: AFP name, account code, employer account code, an empty
     * filler, and the per-company AFP id at offset 4.
     */
    Vector<Object> columnsAfps = new Vector<Object>();
    Vector<String> NombrecolumnsAfps = new Vector<String>();
    /**
     * Model for the AFP tab. Columns 1 and 2 are editable and are always saved together by
     * actualizarAfps.
     */
    TableModel dataModelAfps =
        new AbstractTableModel() {
            public int getColumnCount() {
                return 5;
            }

            public int getRowCount() {
                return columnsAfps.size()/5;
            }

            public Object getValueAt(int row, int col) {
                return columnsAfps.elementAt(row * 5 +
                                       col);
            }

            public String getColumnName(int column) {
                return NombrecolumnsAfps.elementAt(column).toString();
            }

            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            // Both account columns are editable; the name, filler and id are not.
            public boolean isCellEditable(int row, int col) {
                if (col == 1 || col == 2) {
                    return true;
                } else {
                    return false;
                }
            }

            // Rejects an empty value before validarCuenta, then writes both account codes of the
            // row and only afterwards updates the Vector.
            public void setValueAt(Object aValue, int row, int column) {
                if (aValue.toString().equals("") ||
                    !validarCuenta(aValue.toString())) {
                    Ap.GetMessage("La cuenta no existe.",
                                  1, "");
                    return;
                }
                // Both account codes are sent on every edit; the one not being edited is taken
                // from the stored row. For example, editing row 0, column 2 sends the stored value
                // at index 1, aValue, and the id at index 4. A true result means failure.
                if (actualizarAfps(columnsAfps.elementAt(row *
                                                         tablaAfps.getColumnCount() +
                                                         4).toString(),
                                   column == 1 ? aValue.toString() :
                                   columnsAfps.elementAt(row *
                                                         tablaAfps.getColumnCount() +
                                                         1).toString(),
                                   column == 2 ? aValue.toString() :
                                   columnsAfps.elementAt(row *
                                                         tablaAfps.getColumnCount() +
                                                         2).toString()
                                   )) {
                    Ap.GetMessage("Se produjo un error al actualizar.",
                                  1, "");
                    return;
                }
                // Stores only the edited cell; the other account already matches what was written.
                columnsAfps.setElementAt(aValue,
                                         row *
                                         tablaAfps.getColumnCount() +
                                         column);
                this.fireTableCellUpdated(row, column);

            }

        };
    private PaneLayout paneLayout1 = new PaneLayout();
    private JScrollPane jScrollPane6 = new JScrollPane();
    private JTable tablaEmpleados = new JTable();
    private JScrollPane jScrollPane7 = new JScrollPane();
    private JTable tablaDescuentos = new JTable();
    private XYLayout xYLayout2 = new XYLayout();
    private Vector<String> idSucursal = new Vector<String>();
    private Vector<String> ipConexion = new Vector<String>();
    /**
     * JDBC connection supplied by the caller and shared by every load and update method.
     * Statements are opened and closed per call, but the connection itself stays open.
     */
    private Connection conn = null;
    private JPanel jPanel3 = new JPanel();
    private JPanel jPanel4 = new JPanel();
    private JPanel jPanel5 = new JPanel();
    private JScrollPane jScrollPane11 = new JScrollPane();
    private PaneLayout paneLayout7 = new PaneLayout();
    private JScrollPane jScrollPane12 = new JScrollPane();
    private PaneLayout paneLayout8 = new PaneLayout();
    private JScrollPane jScrollPane13 = new JScrollPane();
    private PaneLayout paneLayout9 = new PaneLayout();
    private JScrollPane jScrollPane14 = new JScrollPane();
    private JTable tablaEmpleadosDepartamentos = new JTable();
    private JTable tablaBonos = new JTable();
    private JTable tablaAfps = new JTable();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JScrollPane jScrollPane18 = new JScrollPane();
    private JTable tablaBancosPlanillas = new JTable();

    /**
     * Receives the shared connection and company data, builds the window and fills every tab. Any
     * exception thrown here is only printed, so the frame may come up partly built.
     */
    public CatalogoConfiguraciones2(Connection conn, String idEmpresa,
                                    String nombreEmpresa, String granContribuyente) {
        try {
            // The fields are assigned before jbInit and recargarTablas, because the load methods
            // read conn and idEmpresa.
            this.granContribuyente = granContribuyente;
            this.idEmpresa = idEmpresa;
            this.conn = conn;
            jbInit();
            Campo1.setText(nombreEmpresa);
            this.setIconImage(GeneralTools.logoWiploy);
            // Fills all seven tabs before the frame is centered. Each loader catches its own
            // errors, so a failure in one table does not stop the others from loading.
            recargarTablas();
            Gt.centerFrame(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the fixed layout of the 1075x655 frame: the company row at the top, the tabbed pane
     * with seven tabs below it, and a hint label at the bottom. Tables get their models later, in
     * the load methods.
     */
    private void jbInit() throws Exception {
        // With no layout manager, every child added to the content pane needs explicit bounds,
        // which are set below for jPanel1, jTabbedPane1 and jLabel1.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(1075, 655));
        this.setTitle("Configuraciones Generales - " +GeneralTools.getNombreEmpresa());
        // Closing the window goes through this_windowClosing, which stops any cell editor still
        // open so its value is handed to the model first.
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                this_windowClosing(e);
            }
        });
        jPanel1.setBounds(new Rectangle(5, 5, 1050, 35));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        Campo1.setEditable(false);
        Campo1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // The tabbed pane spans y = 45 to 590, just above the hint label at y = 605.
        jTabbedPane1.setBounds(new Rectangle(5, 45, 1055, 545));
        jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        liquidez.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        liquidez.setLayout(paneLayout1);
        // The tables keep their preferred column widths (AUTO_RESIZE_OFF) and never scroll
        // sideways, so only the columns that fit in the viewport are visible; the load methods
        // size the leading columns to fill it.
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.
                                                VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.
                                                  HORIZONTAL_SCROLLBAR_NEVER);
        tableGenerales.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane6.setHorizontalScrollBarPolicy(JScrollPane.
                                                  HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane6.setVerticalScrollBarPolicy(JScrollPane.
                                                VERTICAL_SCROLLBAR_ALWAYS);
        tablaEmpleados.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane7.setHorizontalScrollBarPolicy(JScrollPane.
                                                  HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane7.setVerticalScrollBarPolicy(JScrollPane.
                                                VERTICAL_SCROLLBAR_ALWAYS);
        tablaDescuentos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jPanel3.setLayout(paneLayout7);
        jPanel4.setLayout(paneLayout8);
        jPanel5.setLayout(paneLayout9);
        jScrollPane12.setHorizontalScrollBarPolicy(JScrollPane.
                                                   HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane12.setVerticalScrollBarPolicy(JScrollPane.
                                                 VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane13.setHorizontalScrollBarPolicy(JScrollPane.
                                                   HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane13.setVerticalScrollBarPolicy(JScrollPane.
                                                 VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane14.setHorizontalScrollBarPolicy(JScrollPane.
                                                   HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane14.setVerticalScrollBarPolicy(JScrollPane.
                                                 VERTICAL_SCROLLBAR_ALWAYS);
        tablaEmpleadosDepartamentos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tablaBonos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tablaAfps.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jLabel1.setText("  Presione F12 para buscar una cuenta del catalogo");
        jLabel1.setBounds(new Rectangle(5, 605, 970, 15));
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Empresa:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane18.setHorizontalScrollBarPolicy(JScrollPane.
                                                   HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane18.setVerticalScrollBarPolicy(JScrollPane.
                                                 VERTICAL_SCROLLBAR_ALWAYS);
        tablaBancosPlanillas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        this.getContentPane().add(jLabel1, null);
        this.getContentPane().add(jTabbedPane1, null);
        // XYConstraints places the "Empresa:" label at x = 8 and the name field at x = 68, 970
        // wide, so the field ends at 1038 inside the 1050-wide panel.
        jPanel1.add(jLabel2, new XYConstraints(8, 8, 60, 15));

        jPanel1.add(Campo1, new XYConstraints(68, 3, 970, 20));
        this.getContentPane().add(jPanel1, null);
        jScrollPane1.getViewport().add(tableGenerales, null);
        // The root pane constraint with proportion 1.0 makes the scroll pane fill its panel.
        liquidez.add(jScrollPane1,
                     new PaneConstraints("jScrollPane1", "jScrollPane1",
                                         "Root", 1.0f));
        // Tabs are added in this order: general settings, employees, discounts, employee classes,
        // bonuses, AFPs, banks. Some tabs are panels wrapping a scroll pane and others are the
        // scroll pane itself.
        jTabbedPane1.addTab(" Indices - Generales", liquidez);
        jScrollPane6.getViewport().add(tablaEmpleados, null);
        jTabbedPane1.addTab(" Planillas - Empleados", jScrollPane6);
        jScrollPane7.getViewport().add(tablaDescuentos, null);
        jTabbedPane1.addTab(" Planillas - Descuentos", jScrollPane7);
        jScrollPane12.getViewport().add(tablaEmpleadosDepartamentos, null);
        jPanel3.add(jScrollPane12,
                    new PaneConstraints("jScrollPane12", "jScrollPane12",
                                        "Root", 1.0f));
        jTabbedPane1.addTab(" Planillas - Departamentos", jPanel3);
        jScrollPane13.getViewport().add(tablaBonos, null);
        jPanel4.add(jScrollPane13,
                    new PaneConstraints("jScrollPane13", "jScrollPane13",
                                        "Root", 1.0f));
        jTabbedPane1.addTab(" Planillas - Bonos", jPanel4);
        jScrollPane14.getViewport().add(tablaAfps, null);
        jPanel5.add(jScrollPane14,
                    new PaneConstraints("jScrollPane14", "jScrollPane14",
                                        "Root", 1.0f));
        jTabbedPane1.addTab(" Planillas - Afp's", jPanel5);
        jScrollPane18.getViewport().add(tablaBancosPlanillas, null);
        jTabbedPane1.addTab("Planillas - Bancos", jScrollPane18);
    }

    private boolean validarCuenta(String idCuenta) {
        return true;
    }

    /**
     * Writes one value into the aco_empresas column named by the caller, for the constructor's
     * company. The column name is spliced into the SQL from the table's read-only cell 2, so it
     * must be a real column of aco_empresas. Returns false on success and true after showing the
     * error, so callers test for true to detect failure.
     */
    private boolean actualizarGenerales(String columna, String dato,
                                        String tipo) {
        // Only the value is bound as a parameter; the column name and the company id are part of
        // the SQL text.
        String sql =
            "update aco_empresas set " + columna + " = ? " +
            "where id_empresa = " + idEmpresa + " ";
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, dato);
            System.out.println(sql);
            stmt.executeUpdate();
            stmt.close();
            if (tipo.equals("S")){
                stmt = conn.prepareStatement(sql);
                stmt.setString(1, dato);
                System.out.println(sql);
                stmt.executeUpdate();
                stmt.close();
            }
            // false tells setValueAt that the write succeeded and the cell may be stored.
            return false;
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "");
            System.out.println(e1);
            return true;
        } finally {
            // Runs on both the success and the failure paths. Under JDBC, closing an already
            // closed statement has no effect.
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Sets the account code of one per_tipos_bonos_empresas row identified by its per-company
     * bonus id. It uses the same false-on-success convention as the other update methods.
     */
    private boolean actualizarBonos(String id, String dato) {
        String sql =
            "update per_tipos_bonos_empresas set id_cuenta = ? " +
            "where id_tipo_bono_empresa = " + id + " ";
        PreparedStatement stmt = null;
        try {
            System.out.println(sql);
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, dato);
            stmt.executeUpdate();
            stmt.close();
            return false;
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "");
            System.out.println(e1);
            return true;
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Writes all four account columns of one employee in a single statement. Unlike the other
     * update methods, the employee id is bound as parameter 5 rather than appended to the SQL
     * text.
     */
    private boolean actualizarEmpleados(String idEmpleado, String cuentaAhorro,
                                        String cuentaDescuento, String cuentaAhorroFap,
                                        String cuentaDescuentoFap) {
        String sql =
            "update per_empleados_admon set id_cuenta_ahorro = ?, " +
            "id_cuenta_descuento = ?, " +
            "id_cuenta_ahorro_fap = ?, " +
            "id_cuenta_descuento_fap = ? " +
            "where id_empleado = ? ";
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, cuentaAhorro);
            stmt.setString(2, cuentaDescuento);
            stmt.setString(3, cuentaAhorroFap);
            stmt.setString(4, cuentaDescuentoFap);
            stmt.setString(5, idEmpleado);
            stmt.executeUpdate();
            stmt.close();
            return false;
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "");
            System.out.println(e1);
            return true;
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Writes all eleven account columns of one employee class, identified by id. The placeholder
     * order in the SQL differs from both the parameter list and the table's columns, so each
     * setString below pairs a placeholder index with its column; keep the three in step when
     * adding a column.
     */
    private boolean actualizarClaseEmpleados(String id, String devengado,
                                             String eventuales,
                                             String devengadoHE, String isss,
                                             String renta,
                                             String afpPatronal,
                                             String isssPatronal,
                                             String insaforp,
                                             String idVacaciones,
                                             String idAguinaldo,
                                             String idCuentaRentaServ) {
        // The eleven placeholders are numbered by their position here: isss is 1, and the list
        // runs through eventuales as 11.
        String sql =
            "update per_clase_empleados set id_cuenta_isss = ?, " +
            "id_cuenta_isss_patronal = ?, " +
            "id_cuenta_afp_patronal = ?, " +
            "id_cuenta_insaforp = ?, " +
            "id_cuenta_renta = ?, " +
            "id_cuenta_renta_servicios = ?, " +
            "id_cuenta_devengado = ?, " +
            "id_cuenta_devengado_HE = ?, " +
            "id_cuenta_vacaciones = ?, " +
            "id_cuenta_aguinaldo = ?, " +
            "id_cuenta_eventuales = ? " +
            "where id_clase_empleado = " + id + " ";
        PreparedStatement stmt = null;
        try {
            // The values are bound in the SQL's placeholder order, not in the method's parameter
            // order; for example, idCuentaRentaServ goes to placeholder 6.
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, isss);
            stmt.setString(2, isssPatronal);
            stmt.setString(3, afpPatronal);
            stmt.setString(4, insaforp);
            stmt.setString(5, renta);
            stmt.setString(6, idCuentaRentaServ);
            stmt.setString(7, devengado);
            stmt.setString(8, devengadoHE);
            stmt.setString(9, idVacaciones);
            stmt.setString(10, idAguinaldo);
            stmt.setString(11, eventuales);
            stmt.executeUpdate();
            stmt.close();
            return false;
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "");
            System.out.println(e1);
            return true;
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Sets id_cuenta_descuento of one per_descuentos_empresas row identified by the discount id
     * from the table. Returns true on failure.
     */
    private boolean actualizarDescuentos(String id, String dato) {
        String sql =
            "update per_descuentos_empresas set id_cuenta_descuento = ? " +
            "where id_descuento_empresa = " + id + " ";
        PreparedStatement stmt = null;
        try {
            System.out.println(sql);
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, dato);
            stmt.executeUpdate();
            stmt.close();
            return false;
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "");
            System.out.println(e1);
            return true;
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Sets id_cuenta of one far_bancos_empresas row identified by the bank id from offset 4 of the
     * table row. Returns true on failure.
     */
    private boolean actualizarBancosPlanillas(String id, String dato) {
        String sql =
            "update far_bancos_empresas set id_cuenta = ? " +
            "where id_banco_empresa = " + id + " ";
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, dato);
            stmt.executeUpdate();
            stmt.close();
            return false;
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "");
            System.out.println(e1);
            return true;
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Writes both account columns of one per_afps_empresas row together, since the AFP model
     * always passes the stored value for the column not being edited. Returns true on failure.
     */
    private boolean actualizarAfps(String id, String cuenta, String cuentaPatronal) {
        String sql =
            "update per_afps_empresas set id_cuenta = ?, " +
            "id_cuenta_patronal = ? " + "where id_afp_empresa = " +
            id + " ";
        PreparedStatement stmt = null;
        try {
            System.out.println(sql);
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, cuenta);
            stmt.setString(2, cuentaPatronal);
            stmt.executeUpdate();
            stmt.close();
            return false;
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "");
            System.out.println(e1);
            return true;
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Rebuilds the general-settings table from the company's aco_empresas row. Each fetched row
     * adds three table rows (ISSS patronal, INSAFORP, fianza) of four cells each: label, current
     * value, the column name actualizarGenerales later updates, and an empty type flag. One
     * company row therefore yields 12 cells and 3 table rows.
     */
    private void loadDatosGenerales() {
        String sql =
            "select * from aco_empresas where id_empresa = " + idEmpresa +
            " ";
        Statement stmt = null;
        try {
            // Cells and headers are cleared before the query, so a reload replaces the previous
            // rows instead of appending to them.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Indice/Transaccion");
            Nombrecolumns.add("Cuenta");
            Nombrecolumns.add("Nombre Columna");
            Nombrecolumns.add("");
            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                columns.add("CUENTA ISSS PATRONAL");
                columns.add(rs.getString("CUENTA_ISSS_PATRONAL"));
                // The third cell must be the exact aco_empresas column name, because
                // actualizarGenerales splices it into its UPDATE.
                columns.add("CUENTA_ISSS_PATRONAL");
                columns.add("");
                
                columns.add("CUENTA INSAFORP");
                columns.add(rs.getString("cuenta_INSAFORP"));
                columns.add("cuenta_INSAFORP");
                columns.add("");
                
                columns.add("CUENTA FIANZA");
                columns.add(rs.getString("cuenta_fianza"));
                columns.add("cuenta_fianza");
                columns.add("");
            }
            rs.close();
            stmt.close();
            java.util.Collections.replaceAll(columns, null, ""); // an account not set yet is shown (and sent back) empty
            // Setting the model makes the JTable rebuild its columns from the four header names,
            // which getColumn then finds by name.
            tableGenerales.setModel(dataModelGenerales);
            // The two visible columns take 784 + 250 = 1034 pixels, so the two helper columns sit
            // past the right edge, where the disabled horizontal scroll bar keeps them out of
            // reach.
            tableGenerales.getColumn(tableGenerales.getColumnName(0)).
                setPreferredWidth(784);
            tableGenerales.getColumn(tableGenerales.getColumnName(1)).
                setPreferredWidth(250);
            // The Tools renderer and editor are attached only to the account column, the one the
            // model lets the user edit.
            tableGenerales.getColumn(tableGenerales.getColumnName(1)).
                setCellRenderer(new TextAreaRenderer3());
            tableGenerales.getColumn(tableGenerales.getColumnName(1)).
                setCellEditor(new TextFieldEditor());
            tableGenerales.setRowHeight(20);
            tableGenerales.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            // One renderer draws every header cell of this table: centered, bold 10-point Verdana
            // on a light grey (224, 223, 227) background, reusing the table's border.
            DefaultTableCellRenderer renderer =
                new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(tableGenerales.getBorder());
            JTableHeader tj = tableGenerales.getTableHeader();
            tj.setDefaultRenderer(renderer);
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1,
                          "");
            System.out.println(e1);
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Reloads the AFP tab for the company given by GeneralTools.getIdEmpresa(), joining per_afps
     * for the fund name and ordering rows by that name.
     */
    private void loadAfps() {
        String sql =
            "select b.ID_CUENTA,b.ID_CUENTA_PATRONAL,b.id_afp_empresa as ID_AFP, a.NOMBRE_AFP from per_afps a, per_afps_empresas b where a.id_afp = b.id_afp and   " +
            "b.id_empresa = " +
            GeneralTools.getIdEmpresa() + " " +
             "ORDER BY a.NOMBRE_afp "
            ;
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            // Clearing happens after executeQuery, so a failed query leaves the previous rows in
            // place.
            columnsAfps.removeAllElements();
            NombrecolumnsAfps.removeAllElements();
            NombrecolumnsAfps.add("Nombre");
            NombrecolumnsAfps.add("Cuenta");
            NombrecolumnsAfps.add("Cuenta Patronal");
            NombrecolumnsAfps.add("");
            // The fifth header labels the id column at offset 4; only columns 0 to 2 are looked up
            // by name below.
            NombrecolumnsAfps.add("idOtroIngreso");
            while (rs.next()) {
                columnsAfps.add(rs.getString(
                        "nombre_afp"));
                columnsAfps.add(rs.getString(
                        "id_cuenta"));
                columnsAfps.add(rs.getString("id_cuenta_patronal"));
                columnsAfps.add("");
                // Read through the alias ID_AFP given in the SELECT. It holds b.id_afp_empresa,
                // the key actualizarAfps updates by.
                columnsAfps.add(rs.getString(
                        "id_afp"));
            }
            rs.close();
            stmt.close();
            java.util.Collections.replaceAll(columnsAfps, null, ""); // an account not set yet is shown (and sent back) empty
            tablaAfps.setModel(dataModelAfps);
            // The name plus the two account columns take 734 + 150 + 150 = 1034 pixels, pushing
            // the filler and id columns out of view.
            tablaAfps.getColumn(tablaAfps.getColumnName(0)).
                setPreferredWidth(734);
            tablaAfps.getColumn(tablaAfps.getColumnName(1)).
                    setPreferredWidth(150);
            tablaAfps.getColumn(tablaAfps.getColumnName(2)).
                    setPreferredWidth(150);

            // Both account columns get the Tools renderer and editor, matching the two columns the
            // model lets the user edit.
            tablaAfps.getColumn(tablaAfps.getColumnName(1)).
                setCellRenderer(new TextAreaRenderer3());
            tablaAfps.getColumn(tablaAfps.getColumnName(1)).
                setCellEditor(new TextFieldEditor());
            tablaAfps.getColumn(tablaAfps.getColumnName(2)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaAfps.getColumn(tablaAfps.getColumnName(2)).
                    setCellEditor(new TextFieldEditor());
            tablaAfps.setRowHeight(20);
            tablaAfps.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            DefaultTableCellRenderer renderer =
                new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(tablaAfps.getBorder());
            JTableHeader tj = tablaAfps.getTableHeader();
            tj.setDefaultRenderer(renderer);
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1,
                          "");
            System.out.println(e1);
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Reloads the bank tab from far_bancos_empresas for the constructor's idEmpresa, joined with
     * far_bancos for the bank name and ordered by it.
     */
    private void loadBancosPlanillas() {
        String sql =
                "select a.ID_CUENTA,a.ID_BANCO_EMPRESA, b.NOMBRE_BANCO from far_bancos_empresas a, far_bancos b where a.id_banco = b.id_banco and   " +
                "a.id_empresa = " + idEmpresa + " " + "ORDER BY b.NOMBRE_BANCO ";
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            columnsBancosPlanillas.removeAllElements();
            while (rs.next()) {
                // Five cells per row, matching the model's columnCount: bank name, account code,
                // two empty fillers, and the per-company bank id at offset 4.
                columnsBancosPlanillas.add(rs.getString("nombre_banco"));
                columnsBancosPlanillas.add(rs.getString("id_cuenta"));
                columnsBancosPlanillas.add("");
                columnsBancosPlanillas.add("");                
                columnsBancosPlanillas.add(rs.getString("id_banco_empresa"));
            }
            rs.close();
            stmt.close();
            java.util.Collections.replaceAll(columnsBancosPlanillas, null, ""); // an account not set yet is shown (and sent back) empty
            tablaBancosPlanillas.setModel(dataModelBancosPlanillas);
            // The name and account columns take 884 + 150 = 1034 pixels; the fillers and id fall
            // outside the view.
            tablaBancosPlanillas.getColumn(tablaBancosPlanillas.getColumnName(0)).
                setPreferredWidth(884);
            tablaBancosPlanillas.getColumn(tablaBancosPlanillas.getColumnName(1)).
                    setPreferredWidth(150);
            tablaBancosPlanillas.getColumn(tablaBancosPlanillas.getColumnName(1)).
                setCellRenderer(new TextAreaRenderer3());
            tablaBancosPlanillas.getColumn(tablaBancosPlanillas.getColumnName(1)).
                setCellEditor(new TextFieldEditor());
            tablaBancosPlanillas.setRowHeight(20);
            tablaBancosPlanillas.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            DefaultTableCellRenderer renderer =
                new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(tablaBancosPlanillas.getBorder());
            JTableHeader tj = tablaBancosPlanillas.getTableHeader();
            tj.setDefaultRenderer(renderer);
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1,
                          "");
            System.out.println(e1);
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Reloads the bonus tab for GeneralTools.getIdEmpresa(), joining per_tipos_bonos for the bonus
     * name and ordering rows by it.
     */
    private void loadBonos() {
        String sql =
            "select b.ID_CUENTA,b.id_tipo_bono_empresa as ID_TIPO_BONO, a.NOMBRE_TIPO_BONO from per_tipos_bonos a, per_tipos_bonos_empresas b where a.id_tipo_bono = b.id_tipo_bono and   " +
            "b.id_empresa = " + GeneralTools.getIdEmpresa() + " " +
            "ORDER BY a.NOMBRE_TIPO_BONO ";
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            columnsBonos.removeAllElements();
            // Five headers; the two empty ones label the filler columns, and the last labels the
            // id.
            NombrecolumnsBonos.removeAllElements();
            NombrecolumnsBonos.add("Nombre Bono");
            NombrecolumnsBonos.add("Cuenta");
            NombrecolumnsBonos.add("");
            NombrecolumnsBonos.add("");
            NombrecolumnsBonos.add("id");
            while (rs.next()) {
                columnsBonos.add(rs.getString("nombre_tipo_bono"));
                columnsBonos.add(rs.getString("id_cuenta"));
                columnsBonos.add("");
                columnsBonos.add("");
                // Read through the alias ID_TIPO_BONO, which holds b.id_tipo_bono_empresa, the key
                // actualizarBonos updates by.
                columnsBonos.add(rs.getString("id_tipo_bono"));
            }
            rs.close();
            stmt.close();
            java.util.Collections.replaceAll(columnsBonos, null, ""); // an account not set yet is shown (and sent back) empty
            tablaBonos.setModel(dataModelBonos);
            // 884 + 150 = 1034 pixels for the visible name and account columns, as on the bank
            // tab.
            tablaBonos.getColumn(tablaBonos.getColumnName(0)).setPreferredWidth(884);
            tablaBonos.getColumn(tablaBonos.getColumnName(1)).setPreferredWidth(150);
            tablaBonos.getColumn(tablaBonos.getColumnName(1)).
                setCellRenderer(new TextAreaRenderer3());
            tablaBonos.getColumn(tablaBonos.getColumnName(1)).
                setCellEditor(new TextFieldEditor());
            tablaBonos.setRowHeight(20);
            tablaBonos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            DefaultTableCellRenderer renderer =
                new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(tablaBonos.getBorder());
            JTableHeader tj = tablaBonos.getTableHeader();
            tj.setDefaultRenderer(renderer);
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "");
            System.out.println(e1);
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Reloads the employee tab for GeneralTools.getIdEmpresa(), one row per per_empleados_admon
     * employee, ordered by surnames.
     */
    private void loadEmpleados() {
        // CONCAT builds the display name as surnames, a comma and a space, then names, read back
        // through the alias EMPLEADO.
        String sql =
            "select a.ID_CUENTA_AHORRO, a.ID_CUENTA_DESCUENTO,a.ID_CUENTA_AHORRO_FAP, a.ID_CUENTA_DESCUENTO_FAP, a.ID_EMPLEADO, CONCAT(a.APELLIDOS_EMPLEADO, ', ', a.NOMBRE_EMPLEADO) AS EMPLEADO from per_empleados_admon a where a.id_empresa = " +
            GeneralTools.getIdEmpresa() + " " +
            "ORDER BY a.APELLIDOS_EMPLEADO ";
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            columnsEmpleados.removeAllElements();
            NombrecolumnsEmpleados.removeAllElements();
            NombrecolumnsEmpleados.add("Empleado");
            NombrecolumnsEmpleados.add("Ahorro");
            NombrecolumnsEmpleados.add("Descuento");
            NombrecolumnsEmpleados.add("Ahorro FAP");
            NombrecolumnsEmpleados.add("Descuento FAP");
            NombrecolumnsEmpleados.add("idEmpleado");
            while (rs.next()) {
                // The cell order here defines the model's columns 0 to 5, which setValueAt relies
                // on when rebuilding the four accounts.
                columnsEmpleados.add(rs.getString("empleado"));
                columnsEmpleados.add(rs.getString("id_cuenta_ahorro"));
                columnsEmpleados.add(rs.getString("id_cuenta_descuento"));
                columnsEmpleados.add(rs.getString("id_cuenta_ahorro_fap"));
                columnsEmpleados.add(rs.getString("id_cuenta_descuento_fap"));
                columnsEmpleados.add(rs.getString("id_empleado"));
            }
            rs.close();
            stmt.close();
            java.util.Collections.replaceAll(columnsEmpleados, null, ""); // an account not set yet is shown (and sent back) empty
            tablaEmpleados.setModel(dataModelEmpleados);
            // 634 + 4*100 = 1034 pixels for the name and four account columns; the id column lies
            // beyond.
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(0)).
                setPreferredWidth(634);
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(1)).
                    setPreferredWidth(100);
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(2)).
                    setPreferredWidth(100);
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(3)).
                    setPreferredWidth(100);
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(4)).
                    setPreferredWidth(100);

            // Each of the four account columns gets its own renderer and editor instance.
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(1)).
                setCellRenderer(new TextAreaRenderer3());
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(1)).
                setCellEditor(new TextFieldEditor());
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(2)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(2)).
                    setCellEditor(new TextFieldEditor());
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(3)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(3)).
                    setCellEditor(new TextFieldEditor());
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(4)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleados.getColumn(tablaEmpleados.getColumnName(4)).
                    setCellEditor(new TextFieldEditor());
            tablaEmpleados.setRowHeight(20);
            tablaEmpleados.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            DefaultTableCellRenderer renderer =
                new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(tablaEmpleados.getBorder());
            JTableHeader tj = tablaEmpleados.getTableHeader();
            tj.setDefaultRenderer(renderer);
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "");
            System.out.println(e1);
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Reloads the employee-class tab with the active (ACTIVO = 'A') classes of the company,
     * ordered by class name. Here the company id is quoted as a string literal, unlike in the
     * other loaders.
     */
    private void loadClasesEmpleados() {
        String sql =
            "select distinct a.* from per_clase_empleados a where a.ACTIVO = 'A' and   " +
            "a.id_empresa = '" + GeneralTools.getIdEmpresa() + "' " +
            "ORDER BY a.nombre_clase_empleado ";
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            columnsEmpleadosDepartamentos.removeAllElements();
            NombrecolumnsEmpleadosDepartamentos.removeAllElements();
            NombrecolumnsEmpleadosDepartamentos.add("Departamento");
            NombrecolumnsEmpleadosDepartamentos.add("Sueldos");
            NombrecolumnsEmpleadosDepartamentos.add("Enventual");
            NombrecolumnsEmpleadosDepartamentos.add("Horas Ex.");
            NombrecolumnsEmpleadosDepartamentos.add("ISSS");
            NombrecolumnsEmpleadosDepartamentos.add("ISR");
            NombrecolumnsEmpleadosDepartamentos.add("ISR Serv.");
            NombrecolumnsEmpleadosDepartamentos.add("AFP Patro.");
            NombrecolumnsEmpleadosDepartamentos.add("ISSS Patro.");
            NombrecolumnsEmpleadosDepartamentos.add("INSAFORP");
            NombrecolumnsEmpleadosDepartamentos.add("Vacaciones");
            NombrecolumnsEmpleadosDepartamentos.add("Aguinaldo");
            NombrecolumnsEmpleadosDepartamentos.add("Codigo");

            while (rs.next()) {
                // These 13 reads define the model's column order; setValueAt's mapping into
                // actualizarClaseEmpleados assumes exactly this order, with the class id last.
                columnsEmpleadosDepartamentos.add(rs.getString("NOMBRE_CLASE_EMPLEADO"));
                columnsEmpleadosDepartamentos.add(rs.getString("ID_CUENTA_DEVENGADO"));
                columnsEmpleadosDepartamentos.add(rs.getString("ID_CUENTA_EVENTUALES"));
                columnsEmpleadosDepartamentos.add(rs.getString("ID_CUENTA_DEVENGADO_HE"));
                columnsEmpleadosDepartamentos.add(rs.getString("ID_CUENTA_ISSS"));
                columnsEmpleadosDepartamentos.add(rs.getString("ID_CUENTA_RENTA"));
                // Column 6 (ISR Serv.) is the one setValueAt passes last, as idCuentaRentaServ.
                columnsEmpleadosDepartamentos.add(rs.getString("ID_CUENTA_RENTA_SERVICIOS"));                
                columnsEmpleadosDepartamentos.add(rs.getString("ID_CUENTA_AFP_PATRONAL"));
                columnsEmpleadosDepartamentos.add(rs.getString("ID_CUENTA_ISSS_PATRONAL"));
                columnsEmpleadosDepartamentos.add(rs.getString("ID_CUENTA_INSAFORP"));
                columnsEmpleadosDepartamentos.add(rs.getString("ID_CUENTA_VACACIONES"));
                columnsEmpleadosDepartamentos.add(rs.getString("ID_CUENTA_AGUINALDO"));
                columnsEmpleadosDepartamentos.add(rs.getString("ID_CLASE_EMPLEADO"));
            }

            rs.close();
            stmt.close();
            java.util.Collections.replaceAll(columnsEmpleadosDepartamentos, null, ""); // an account not set yet is shown (and sent back) empty
            tablaEmpleadosDepartamentos.setModel(dataModel6);
            // 154 + 11*80 = 1034 pixels for the name and eleven account columns, leaving the id
            // column out of view.
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(0)).
                setPreferredWidth(154);
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(1)).
                    setPreferredWidth(80);
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(2)).
                    setPreferredWidth(80);
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(3)).
                    setPreferredWidth(80);
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(4)).
                    setPreferredWidth(80);
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(5)).
                    setPreferredWidth(80);
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(6)).
                    setPreferredWidth(80);
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(7)).
                    setPreferredWidth(80);
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(8)).
                    setPreferredWidth(80);
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(9)).
                    setPreferredWidth(80);
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(10)).
                    setPreferredWidth(80);
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(11)).
                    setPreferredWidth(80);

            // Renderer and editor are set on columns 1 to 11, the same range isCellEditable
            // allows.
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(1)).
                setCellRenderer(new TextAreaRenderer3());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(1)).
                setCellEditor(new TextFieldEditor());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(2)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(2)).
                    setCellEditor(new TextFieldEditor());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(3)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(3)).
                    setCellEditor(new TextFieldEditor());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(4)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(4)).
                    setCellEditor(new TextFieldEditor());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(5)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(5)).
                    setCellEditor(new TextFieldEditor());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(6)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(6)).
                    setCellEditor(new TextFieldEditor());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(7)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(7)).
                    setCellEditor(new TextFieldEditor());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(8)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(8)).
                    setCellEditor(new TextFieldEditor());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(9)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(9)).
                    setCellEditor(new TextFieldEditor());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(10)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(10)).
                    setCellEditor(new TextFieldEditor());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(11)).
                    setCellRenderer(new TextAreaRenderer3());
            tablaEmpleadosDepartamentos.getColumn(tablaEmpleadosDepartamentos.getColumnName(11)).
                    setCellEditor(new TextFieldEditor());




            tablaEmpleadosDepartamentos.setRowHeight(20);
            tablaEmpleadosDepartamentos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            DefaultTableCellRenderer renderer =
                new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(tablaEmpleadosDepartamentos.getBorder());
            JTableHeader tj = tablaEmpleadosDepartamentos.getTableHeader();
            tj.setDefaultRenderer(renderer);
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "");
            System.out.println(e1);
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Reloads the discount tab with the active (ACTIVO = 'A') discounts of the company from
     * GeneralTools.getIdEmpresa(), ordered by discount name.
     */
    private void loadDescuentos() {
        String sql =
            "select a.NOMBRE_DESCUENTO, b.ID_CUENTA_DESCUENTO, b.id_descuento_empresa as ID_DESCUENTO from per_descuentos a, per_descuentos_empresas b where a.id_descuento = b.id_descuento and   " +
            "a.ACTIVO = 'A' and   " +
            "b.id_empresa = " + GeneralTools.getIdEmpresa() + " " +
            "ORDER BY a.nombre_DESCUENTO ";
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            columns7.removeAllElements();
            Nombrecolumns7.removeAllElements();
            Nombrecolumns7.add("Descuento");
            Nombrecolumns7.add("Cuenta");
            Nombrecolumns7.add("Codigo");
            while (rs.next()) {
                columns7.add(rs.getString("NOMBRE_DESCUENTO"));
                columns7.add(rs.getString("ID_CUENTA_DESCUENTO"));

                // Only three cells per row, matching dataModel7's stride of 3; the id is read
                // through the alias ID_DESCUENTO.
                columns7.add(rs.getString("ID_DESCUENTO"));
            }
            rs.close();
            stmt.close();
            java.util.Collections.replaceAll(columns7, null, ""); // an account not set yet is shown (and sent back) empty
            tablaDescuentos.setModel(dataModel7);
            // 784 + 250 = 1034 pixels for name and account; the id column sits past the edge.
            tablaDescuentos.getColumn(tablaDescuentos.getColumnName(0)).
                setPreferredWidth(784);
            tablaDescuentos.getColumn(tablaDescuentos.getColumnName(1)).
                setPreferredWidth(250);
            tablaDescuentos.getColumn(tablaDescuentos.getColumnName(1)).
                setCellRenderer(new TextAreaRenderer3());
            tablaDescuentos.getColumn(tablaDescuentos.getColumnName(1)).
                setCellEditor(new TextFieldEditor());
            tablaDescuentos.setRowHeight(20);
            tablaDescuentos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN,
                    13));
            DefaultTableCellRenderer renderer =
                new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(tablaDescuentos.getBorder());
            JTableHeader tj = tablaDescuentos.getTableHeader();
            tj.setDefaultRenderer(renderer);
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "");
            System.out.println(e1);
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }

    /**
     * Window-closing hook; it only stops open editors and does not itself close or dispose the
     * frame.
     */
    private void this_windowClosing(WindowEvent e) {
        fireUpdateTables();
    }

    /**
     * getCellEditor returns a table's editor only while a cell is being edited. Stopping it lets
     * the editor hand the typed value to the JTable, which under the usual CellEditor contract
     * calls the model's setValueAt, so the value is checked and saved like any other edit. If
     * setValueAt returns early, the stored value stays unchanged.
     */
    private void fireUpdateTables() {
        if (tableGenerales.getCellEditor() != null) {
            tableGenerales.getCellEditor().stopCellEditing();
        }
        if (tablaAfps.getCellEditor() != null) {
            tablaAfps.getCellEditor().stopCellEditing();
        }
        if (tablaBonos.getCellEditor() != null) {
            tablaBonos.getCellEditor().stopCellEditing();
        }
        if (tablaEmpleados.getCellEditor() != null) {
            tablaEmpleados.getCellEditor().stopCellEditing();
        }
        if (tablaEmpleadosDepartamentos.getCellEditor() != null) {
            tablaEmpleadosDepartamentos.getCellEditor().stopCellEditing();
        }
        if (tablaDescuentos.getCellEditor() != null) {
            tablaDescuentos.getCellEditor().stopCellEditing();
        }
        if (tablaBancosPlanillas.getCellEditor() != null) {
            tablaBancosPlanillas.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Loads every tab in turn. Each loader catches its own errors, so the surrounding catch only
     * sees what escapes them. When called from the constructor, no cell is being edited yet, so
     * the final fireUpdateTables finds no editor to stop.
     */
    private void recargarTablas() {
        try {

            loadDatosGenerales();
            loadClasesEmpleados();
            loadDescuentos();
            loadEmpleados();
            loadBonos();
            loadBancosPlanillas();
            loadAfps();
            fireUpdateTables();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
