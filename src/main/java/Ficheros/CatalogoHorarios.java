/*
 * Shows the schedules stored in the per_horarios table and lets the user view, edit or delete one.
 * LoadTable reads every row into the flat columns vector, which backs the anonymous table model.
 * Selecting a row calls SelectValue, which fills the detail panel from the database and sets
 * SelectedItem. The Edit and Delete buttons only switch the detail panel into a mode; the matching
 * Ok button then asks for confirmation, runs Actualizar or Eliminar, reloads the list and locks
 * the fields again. New schedules are entered in IngresarHorario, after which the list is
 * reloaded.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.text.MaskFormatter;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class CatalogoHorarios  extends JFrame {
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    Font Tahoma = new Font("Tahoma", Font.PLAIN, 13);
    /**
     * Set true by the selection listener once a row's details are loaded, and reset to false after
     * a delete or after the new-schedule dialog; the Edit and Delete buttons refuse to act while
     * it is false.
     */
    public boolean SelectedItem = false;
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JTextField txtNombre = new JTextField();
    private JTextField txtCodigo = new JTextField();
    private JButton btnOkEditar = new JButton();
    private JButton btnOkEliminar = new JButton();
    private JButton btnNuevo = new JButton();
    private JButton btnEliminar = new JButton();
    private JButton btnEditar = new JButton();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    private JLabel jLabel4 = new JLabel();
    private JComboBox cmbActivo = new JComboBox();
    private JLabel jLabel5;
    private JLabel jLabel6 = new JLabel();
    /**
     * Static, and the constructor assigns it through this, so every instance of the window shares
     * whichever connection was passed in last.
     */
    public static Connection conn = null;
    /**
     * Replaced in the constructor by a masked JFormattedTextField before jbInit adds it to the
     * panel, so the plain field created here is never placed on screen; the same holds for
     * horaFin.
     */
    private JTextField horaInicio = new JTextField();
    private JComboBox periodoInicio = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    private JComboBox periodoFin = new JComboBox();
    private JTextField horaFin = new JTextField();
    /**
     * Filled by LoadTable with two strings per schedule; the table model derives its rows and
     * cells from its size and positions.
     */
    Vector<String> columns = new Vector();
    /**
     * Header captions for the two columns, refilled by LoadTable before the model is attached.
     */
    Vector<String> Nombrecolumns = new Vector();

    // Rows are stored flat in columns: code, name, code, name, ...
    TableModel dataModel = new AbstractTableModel() {
        // Fixed at two to match the two values LoadTable stores per schedule.
        public int getColumnCount() {
          return 2;
        }

        public int getRowCount() {
          // Integer division of the flat list size, e.g. six stored strings give three rows.
          return columns.size() / 2;
        }

        public Object getValueAt(int row, int col) {
          // The index reduces to 2*row+col; for row 2 and column 1 it reads element 5, the name of
          // the third schedule.
          return columns.elementAt(2 * (row + 1 - 1) + col);
        }


        public String getColumnName(int column) {
            return Nombrecolumns.elementAt(column).toString();
        }

        public Class getColumnClass(int c) {
          // The column type is taken from the first row's value, which is always a String because
          // LoadTable only stores strings.
          return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
          // Read-only cells, so changes go only through the detail panel and the Ok buttons.
          return false;
        }

        public void setValueAt(Object aValue, int row, int column) {
          columns.add(aValue.toString());
        }


      };

    DefaultTableModel dtm = new DefaultTableModel();
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel12 = new JLabel();
    private JLabel jLabel11 = new JLabel();
    private JLabel jLabel10 = new JLabel();
    private JLabel jLabel14 = new JLabel();
    private JLabel jLabel13 = new JLabel();
    private JComboBox domingo = new JComboBox();
    private JComboBox lunes = new JComboBox();
    private JComboBox martes = new JComboBox();
    private JComboBox miercoles = new JComboBox();
    private JComboBox jueves = new JComboBox();
    private JComboBox viernes = new JComboBox();
    private JComboBox sabado = new JComboBox();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    /**
     * The masked hour fields must be created before jbInit, because jbInit adds whatever objects
     * horaInicio and horaFin hold at that moment. LoadTable runs after jbInit so the table already
     * sits in its scroll pane. Any exception is only printed, which can leave the window partly
     * built.
     */
    public CatalogoHorarios(Connection conn){
        try {
            this.conn = conn;
            // The mask takes two digits, a colon and two digits, such as 08:30, with '_' marking
            // unfilled positions; each field gets its own formatter instance.
            MaskFormatter mfCC = new MaskFormatter("##:##");
            mfCC.setPlaceholderCharacter('_');
            MaskFormatter mfCC2 = new MaskFormatter("##:##");
            mfCC2.setPlaceholderCharacter('_');
            horaInicio = new JFormattedTextField(mfCC);
            horaFin = new JFormattedTextField(mfCC2);
          jbInit();
          this.setResizable(false);
           LoadTable();
           // Centering happens after jbInit, which sets the 698x382 size used to compute the
           // position.
           Gt.centerFrame(this);
          this.setIconImage(Gt.logoWiploy);
          this.setResizable(false);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
    /**
     * The content pane uses absolute positioning: the table on the left and three bordered panels
     * on the right. jPanel1 holds the detail fields, jPanel3 the confirm buttons and jPanel2 the
     * New, Edit and Delete buttons. Inside each panel, XYConstraints give x, y, width and height
     * in pixels.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(null);

       this .setSize(new Dimension(698, 382));
        this .setTitle(Gt.getNombreEmpresa()+" - Fichero de Horarios");
        jPanel3.setLayout(xYLayout3);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(330, 5, 360, 235));
        jScrollPane1.setBounds(new Rectangle(5, 5, 320, 340));
        jPanel2.setLayout(xYLayout2);
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jTable1_mouseClicked(e);
            }
        });
        jLabel2.setText("Código:");
      jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jLabel3.setText("Nombre:");
      jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
      btnOkEditar.setFont(new Font("Verdana", Font.PLAIN, 11));
      btnOkEditar.setEnabled(false);
      btnOkEliminar.setFont(new Font("Verdana", Font.PLAIN, 11));
      btnOkEliminar.setEnabled(false);
      jPanel1.add(lunes, new XYConstraints(298, 78, 45, 20));
        jPanel1.add(martes, new XYConstraints(298, 103, 45, 20));
        jPanel1.add(miercoles, new XYConstraints(298, 128, 45, 20));
        jPanel1.add(jueves, new XYConstraints(298, 153, 45, 20));
        jPanel1.add(viernes, new XYConstraints(298, 178, 45, 20));
        jPanel1.add(sabado, new XYConstraints(298, 203, 45, 20));
        jPanel1.add(jLabel8, new XYConstraints(228, 58, 75, 15));
        jPanel1.add(jLabel9, new XYConstraints(228, 83, 75, 15));
        jPanel1.add(jLabel10, new XYConstraints(228, 108, 75, 15));
        jPanel1.add(jLabel11, new XYConstraints(228, 133, 75, 15));
        jPanel1.add(jLabel12, new XYConstraints(228, 158, 75, 15));
        jPanel1.add(jLabel13, new XYConstraints(228, 183, 75, 15));
        jPanel1.add(jLabel14, new XYConstraints(228, 208, 75, 15));
        jPanel1.add(domingo, new XYConstraints(298, 53, 45, 20));
      jPanel1.add(horaFin, new XYConstraints(78, 78, 80, 20));
        jPanel1.add(periodoFin, new XYConstraints(163, 78, 50, 20));
        jPanel1.add(jLabel6, new XYConstraints(8, 83, 75, 15));
        jPanel1.add(jLabel7, new XYConstraints(8, 58, 90, 15));
        jPanel1.add(periodoInicio, new XYConstraints(163, 53, 50, 20));
        jPanel1.add(horaInicio, new XYConstraints(78, 53, 80, 20));
        jPanel1.add(cmbActivo, new XYConstraints(78, 103, 80, 20));
        jPanel1.add(jLabel4, new XYConstraints(8, 108, 50, 15));
      jPanel1.add(txtNombre, new XYConstraints(78, 28, 265, 20));
        jPanel1.add(txtCodigo, new XYConstraints(78, 3, 60, 20));
        jPanel1.add(jLabel3, new XYConstraints(8, 33, 50, 15));
        jPanel1.add(jLabel2, new XYConstraints(8, 8, 50, 15));
        jPanel2.add(btnEditar, new XYConstraints(153, 8, 40, 30));
        jPanel2.add(btnEliminar, new XYConstraints(208, 8, 40, 30));
        jPanel2.add(btnNuevo, new XYConstraints(98, 8, 40, 30));
      // Both confirm buttons occupy the same spot; the mode methods toggle their visibility so
      // only one of them shows at a time.
      jPanel3.add(btnOkEditar, new XYConstraints(153, 3, 40, 30));
        jPanel3.add(btnOkEliminar, new XYConstraints(153, 3, 40, 30));
        getContentPane().add(jPanel3, null);
        getContentPane().add(jPanel2, null);
        getContentPane().add(jPanel1, null);
        jScrollPane1.getViewport().add(jTable1, null);
        getContentPane().add(jScrollPane1, null);
        ListSelectionModel rowSM = jTable1.getSelectionModel();
      btnNuevo.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
                btnNuevo_actionPerformed(e);
        }
        });
      btnOkEliminar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
                btnOkEliminar_actionPerformed(e);
        }
        });
      btnOkEditar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
                btnOkEditar_actionPerformed(e);
        }
        });
      btnEliminar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
                btnEliminar_actionPerformed(e);
        }
        });
      btnEditar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
                btnEditar_actionPerformed(e);
        }
        });
      txtNombre.setEditable(false);
      txtCodigo.setEditable(false);
        // Events still adjusting are skipped, so a mouse drag loads details once. The code is read
        // from column 0 of the lowest selected row and passed to SelectValue. The fields are then
        // locked, so picking another row also cancels any edit or delete mode in progress.
        rowSM.addListSelectionListener(new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {
            if (e.getValueIsAdjusting())
              return;

            ListSelectionModel lsm = (ListSelectionModel) e.getSource();
            if (lsm.isSelectionEmpty()) {
              System.out.println("No rows are selected.");
            } else {
              TableModel model = jTable1.getModel();
              int selectedRow = lsm.getMinSelectionIndex();

              Object data = model.getValueAt(selectedRow, 0);
              SelectValue(data.toString());
              SelectedItem=true;
              SetNotEditable();
            }
          }
        });
      // Only the last setText on each label takes effect, so jLabel8 to jLabel14 show Domingo
      // through Sabado and jLabel6 and jLabel7 show the hour captions.
      jLabel14.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jLabel14.setText("Activo:");
      jLabel14.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jLabel14.setText("Sabado:");
      jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jLabel13.setText("Activo:");
      jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jLabel13.setText("Viernes:");
      domingo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        lunes.setFont(new Font("Tahoma", Font.PLAIN, 13));
        martes.setFont(new Font("Tahoma", Font.PLAIN, 13));
        miercoles.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jueves.setFont(new Font("Tahoma", Font.PLAIN, 13));
        viernes.setFont(new Font("Tahoma", Font.PLAIN, 13));
        sabado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel12.setText("Activo:");
        jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel12.setText("Jueves:");
        jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel11.setText("Activo:");
        jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel11.setText("Miercoles:");
        jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel10.setText("Activo:");
        jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel10.setText("Martes:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel9.setText("Activo:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel9.setText("Lunes:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Activo:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Domingo:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Activo:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Hora Inicio:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel6.setText("Activo:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel6.setText("Hora Fin:");
      // The icons are loaded from the classpath using paths held as constants in GeneralTools.
      Icon Delete = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_BORRAR));
      Icon Edit = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
      Icon New = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
      Icon Ok = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
      // Only vertical scrolling is offered; the column widths set in LoadTable add up to 300
      // pixels inside the 320-pixel scroll pane.
      jScrollPane1.setVerticalScrollBarPolicy(jScrollPane1.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane1.setHorizontalScrollBarPolicy(jScrollPane1.HORIZONTAL_SCROLLBAR_NEVER);
      btnOkEditar.setIcon(Ok);
      btnOkEliminar.setIcon(Ok);
      cmbActivo.setFont(new Font("Tahoma", Font.PLAIN, 13));
      cmbActivo.setEnabled(false);
      jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jLabel4.setText("Activo:");
      btnEditar.setToolTipText("Actualizar");
      btnNuevo.setToolTipText("Nuevo");
      txtNombre.setToolTipText(null);
      jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      jPanel3.setBounds(new Rectangle(330, 245, 360, 45));
      txtCodigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
      txtNombre.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      jPanel2.setBounds(new Rectangle(330, 295, 360, 50));
      btnEliminar.setIcon(Delete);
      btnEliminar.setToolTipText("Eliminar");
      btnEditar.setIcon(Edit);
      btnNuevo.setIcon(New);
      // The blank first entry lets CleanDetail clear the status by selecting "".
      cmbActivo.addItem("");
      cmbActivo.addItem("Activo");
      cmbActivo.addItem("Inactivo");

    // For a non-editable combo, setSelectedItem in SelectValue only changes the selection when the
    // stored text matches one of these entries; otherwise the previous selection stays.
    periodoInicio.addItem("");
     periodoInicio.addItem("am");
     periodoInicio.addItem("pm");

    periodoFin.addItem("");
    periodoFin.addItem("am");
    periodoFin.addItem("pm");

    // The Si and No strings are written unchanged into the day columns by Actualizar and matched
    // back by SelectValue.
    domingo.addItem("Si");
    domingo.addItem("No");

    lunes.addItem("Si");
    lunes.addItem("No");

    martes.addItem("Si");
    martes.addItem("No");

    miercoles.addItem("Si");
    miercoles.addItem("No");

    jueves.addItem("Si");
    jueves.addItem("No");

    viernes.addItem("Si");
    viernes.addItem("No");

    sabado.addItem("Si");
    sabado.addItem("No");

    }
    private void jTable1_mouseClicked(MouseEvent e) {

        }

    /**
     * Re-reads every schedule in ID_HORARIO order and rebuilds the flat list. The model is then
     * reattached, and the column widths, row height and header renderer are applied again. On an
     * SQLException the vectors may be only partly filled, and the error is printed and shown in a
     * message.
     */
    private void LoadTable() {
        try {
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery("SELECT * "+
                                             "FROM per_horarios "+
                                             "oRDER BY ID_HORARIO");

            // Both vectors are only ever appended to, so they must be emptied first; otherwise
            // each reload would repeat every row.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Código");
            Nombrecolumns.add("Nombre");
            while (rs.next()) {
              columns.add(rs.getString("ID_HORARIO"));
              columns.add(rs.getString("NOMBRE_HORARIO"));
            }
            rs.close();
            stmt.close();
            // Reattaching the model makes the table rebuild its columns, so the widths below must
            // be set after this call.
            jTable1.setModel(dataModel);
            // Columns are looked up by header caption, so they depend on the captions added to
            // Nombrecolumns above.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(70);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(230);
            jTable1.setRowHeight(20);
            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));

            // This renderer is used for the header only: centered bold Verdana on a light gray
            // background.
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new Font("Verdana", Font.BOLD, 10));
            renderer.setBorder(jTable1.getBorder());
            JTableHeader tj = jTable1.getTableHeader();
            tj.setDefaultRenderer(renderer);
        } catch (SQLException e) {
            System.out.println(e);
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Copies each field of the matching row into the detail panel. If no row matches, the loop
     * does not run and the fields keep their previous values. SQL errors are only printed.
     */
    public void SelectValue(String code) {
      try {
          Statement stmt = conn.createStatement();
          ResultSet rs = stmt.executeQuery("SELECT * "+
                                           "FROM per_horarios "+
                                           "wHERE ID_HORARIO = "+code+"");
          while (rs.next()) {
            txtCodigo.setText(rs.getString("ID_HORARIO"));
            txtNombre.setText(rs.getString("NOMBRE_HORARIO"));
            horaInicio.setText(rs.getString("HORA_INICIO"));
            horaFin.setText(rs.getString("HORA_FIN"));
            periodoInicio.setSelectedItem(rs.getString("PERIODO_INICIO"));
            periodoFin.setSelectedItem(rs.getString("PERIODO_FIN"));
            domingo.setSelectedItem(rs.getString("DOMINGO"));
            lunes.setSelectedItem(rs.getString("LUNES"));
            martes.setSelectedItem(rs.getString("MARTES"));
            miercoles.setSelectedItem(rs.getString("MIERCOLES"));
            jueves.setSelectedItem(rs.getString("JUEVES"));
            viernes.setSelectedItem(rs.getString("VIERNES"));
            sabado.setSelectedItem(rs.getString("SABADO"));
            // Only "A" selects Activo, and any other stored value selects Inactivo; this pairs
            // with Actualizar, which stores the first letter of the chosen status.
            if(rs.getString("activo").equals("A")){
            cmbActivo.setSelectedItem("Activo");
            }else{
            cmbActivo.setSelectedItem("Inactivo");
            }
          }
          rs.close();
          stmt.close();
        } catch (SQLException e) {
         System.out.println(e);
        }
    }

    /**
     * Unlocks every detail field except the code, which stays read-only because Actualizar uses it
     * as the key in its WHERE clause. It shows the edit confirm button and hides the delete one.
     */
    private void SetEditableUpdate() {
      txtNombre.setEditable(true);
      horaInicio.setEditable(true);
      horaFin.setEditable(true);
      periodoInicio.setEnabled(true);
      periodoFin.setEnabled(true);
      domingo.setEnabled(true);
      lunes.setEnabled(true);
      martes.setEnabled(true);
      miercoles.setEnabled(true);
      jueves.setEnabled(true);
      viernes.setEnabled(true);
      sabado.setEnabled(true);
      cmbActivo.setEnabled(true);
      btnOkEditar.setEnabled(true);
      btnOkEditar.setVisible(true);
      btnOkEliminar.setVisible(false);
      btnOkEliminar.setEnabled(false);
    }
    /**
     * Locks every field so the record is only viewed while deleting, and shows the enabled delete
     * confirm button in the shared spot.
     */
    private void SetEditableDelete() {
      txtNombre.setEditable(false);
      horaInicio.setEditable(false);
      horaFin.setEditable(false);
      periodoInicio.setEnabled(false);
      periodoFin.setEnabled(false);
      domingo.setEnabled(false);
      lunes.setEnabled(false);
      martes.setEnabled(false);
      miercoles.setEnabled(false);
      jueves.setEnabled(false);
      viernes.setEnabled(false);
      sabado.setEnabled(false);
      cmbActivo.setEnabled(false);
      btnOkEditar.setEnabled(false);
      btnOkEditar.setVisible(false);
      btnOkEliminar.setVisible(true);
      btnOkEliminar.setEnabled(true);
    }

    /**
     * The resting state used after selection, saving, deleting or creating. Both confirm buttons
     * are disabled, and the delete one stays visible so the confirm panel is not empty.
     */
    private void SetNotEditable() {
      txtNombre.setEditable(false);
      horaInicio.setEditable(false);
      horaFin.setEditable(false);
      periodoInicio.setEnabled(false);
      periodoFin.setEnabled(false);
      domingo.setEnabled(false);
      lunes.setEnabled(false);
      martes.setEnabled(false);
      miercoles.setEnabled(false);
      jueves.setEnabled(false);
      viernes.setEnabled(false);
      sabado.setEnabled(false);
      cmbActivo.setEnabled(false);
      btnOkEditar.setEnabled(false);
      btnOkEliminar.setEnabled(false);
      btnOkEditar.setVisible(false);
      btnOkEliminar.setVisible(true);
    }

    /**
     * Clears the text fields and blanks the status; the period and day combos keep their last
     * selection.
     */
    public void CleanDetail() {
      txtNombre.setText("");
      txtCodigo.setText("");
      horaInicio.setText("");
      horaFin.setText("");
      cmbActivo.setSelectedItem("");
    }

    /**
     * Runs inside GeneralTools' START_TRANSACTION and COMMIT, returning true on success. On any
     * exception it closes the statement, rolls back, shows the error and returns false. The
     * setString indexes 1 to 13 must stay in the same order as the placeholders in the SQL text.
     */
    private boolean Actualizar() {
      boolean band = false;
      PreparedStatement stmt = null;
      try {
        Gt.START_TRANSACTION(conn);

        String sql = "UPDATE  per_horarios " +
                   "SET " +
                   "NOMBRE_HORARIO =?,"+
                   "HORA_INICIO =?," +
                   "PERIODO_INICIO =?," +
                   "HORA_FIN =?," +
                   "PERIODO_FIN =?,"+
                   "DOMINGO =?,"+
                   "LUNES =?," +
                   "MARTES =?,"+
                   "MIERCOLES =?,"+
                   "JUEVES =?," +
                    "VIERNES =?,"+
                    "SABADO =?,"+
                   "ACTIVO = ? " +
                    "WHERE ID_HORARIO = "+txtCodigo.getText()+"";
        stmt = conn.prepareStatement(sql);
        stmt.setString(1, txtNombre.getText());
        stmt.setString(2, horaInicio.getText());
        stmt.setString(3, String.valueOf(periodoInicio.getSelectedItem()));
        stmt.setString(4, horaFin.getText());
        stmt.setString(5, String.valueOf(periodoFin.getSelectedItem()));
        stmt.setString(6, String.valueOf(domingo.getSelectedItem()));
        stmt.setString(7, String.valueOf(lunes.getSelectedItem()));
        stmt.setString(8, String.valueOf(martes.getSelectedItem()));
        stmt.setString(9, String.valueOf(miercoles.getSelectedItem()));
        stmt.setString(10, String.valueOf(jueves.getSelectedItem()));
        stmt.setString(11, String.valueOf(viernes.getSelectedItem()));
        stmt.setString(12, String.valueOf(sabado.getSelectedItem()));
        // Stores the first letter of the status, e.g. Activo gives "A" and Inactivo gives "I".
        // With the blank entry selected, substring throws, and the catch rolls back and reports
        // the error.
        stmt.setString(13, cmbActivo.getSelectedItem().toString().substring(0,1));
        System.out.println(sql);
        stmt.executeUpdate();

        stmt.close();
        Gt.COMMIT(conn);
        return true;
      } catch (Exception e) {
                    if (stmt != null) {
                      try { stmt.close(); } catch (SQLException ex) { }
                    }
                    Gt.ROLLBACK(conn);
                    Ap.GetMessage(e.toString(), 1, "");
                    System.out.println(e);
                    return false;
      }
    }

    /**
     * Deletes the row whose key is in txtCodigo and clears the table selection on success. That
     * clear fires the selection listener with an empty selection, which only prints a line. SQL
     * errors are printed and reported to the caller as false.
     */
    private boolean Eliminar() {
      try {
        Statement stmt = conn.createStatement();

        String sql = "DELETE FROM per_horarios WHERE ID_HORARIO = " +
                   txtCodigo.getText()+"";
        System.out.println(sql);
        stmt.executeUpdate(sql);
        stmt.close();
        jTable1.clearSelection();
        return true;
      } catch (SQLException e) {
        System.out.println(e);
        return false;
      }
    }

    /**
     * Only switches the panel into edit mode; nothing is written until the edit confirm button is
     * pressed.
     */
    private void btnEditar_actionPerformed(ActionEvent e) {
      if (SelectedItem) {
        SetEditableUpdate();
      } else {
        Ap.GetMessage("No ha seleccionado ningun Registro !!!",
                      2,
                      "Mensaje"
        );
      }
    }

    /**
     * Only switches the panel into delete mode; the row is removed by the delete confirm button.
     */
    private void btnEliminar_actionPerformed(ActionEvent e) {
      if (SelectedItem) {
        SetEditableDelete();
      } else {
        Ap.GetMessage("No ha seleccionado ningun Registro !!!",
                      2,
                      "Mensaje"
        );
      }
    }

    /**
     * Both hours must pass GeneralTools' esHoraValida before the confirmation dialog appears. A
     * confirmation-type message returns the user's answer. The reload and relock run whether or
     * not the update succeeded, so after a failure the list shows what the database holds.
     */
    private void btnOkEditar_actionPerformed(ActionEvent e) {
        if(!Gt.esHoraValida(horaInicio.getText())){
            Ap.GetMessage("La hora de inicio no es valida.", 1, "");
            return;
        }
        
        if(!Gt.esHoraValida(horaFin.getText())){
            Ap.GetMessage("La hora de fin no es valida.", 1, "");
            return;
        }
        
      if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",
                        4, "Mensaje de Sistema"
          )) {
        if(!Actualizar()){
          Ap.GetMessage("Se produjo un Error en la Actualizacion !!!",
                        1,
                        "Mensaje de Sistema"
          );}
       LoadTable();
       SetNotEditable();
      }
    }

    /**
     * After confirmation the row is deleted, the list reloaded and the details cleared.
     * SelectedItem is reset, so Edit and Delete need a new selection before they act again.
     */
    private void btnOkEliminar_actionPerformed(ActionEvent e) {
      if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?", 4,
                        "Mensaje de Sistema"
          )) {
        if(!Eliminar()){
          Ap.GetMessage("Se produjo un Error en la Eliminacion !!!",
                        1,
                        "Mensaje de Sistema"
          );}
        LoadTable();
        CleanDetail();
        SelectedItem = false;
        SetNotEditable();
      }
    }

    /**
     * Opens the entry window for a new schedule with this window and the shared connection. When
     * the setVisible call returns, the details are cleared, the selection flag is reset and the
     * list is reloaded.
     */
    private void btnNuevo_actionPerformed(ActionEvent e) {
        IngresarHorario Frame = new IngresarHorario(this,"",true,conn);
       Frame.setVisible(true);
       CleanDetail();
       SelectedItem = false;
       txtCodigo.setText("");
       LoadTable();
       SetNotEditable();
    }
}
