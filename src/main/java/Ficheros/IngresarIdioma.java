/*
 * Dialog that takes a language name and inserts it into per_idiomas as an active row, then asks
 * the owning CatalogoIdiomas to reload its table. The constructor builds the GroupLayout form in
 * initComponents, switches the content pane to a null layout, replaces the title and attaches the
 * button icons. Pressing Ingresar checks the text field, runs Insertar on the connection handed
 * in, and only on success refreshes the parent and disposes. Cancelar clears the parent's detail
 * and disposes without touching the database.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class IngresarIdioma extends javax.swing.JDialog {

    /**
     * Connection supplied by the caller; this dialog only prepares and closes statements on it,
     * never the connection itself.
     */
    private Connection conn = null;
    private String id = "", key = "";
    DefaultTableModel dtm = new DefaultTableModel();
    Vector columns = new Vector();
    Vector Nombrecolumns = new Vector();

    /**
     * Read-only two-column model over the flat columns vector, stored row-major as value pairs:
     * element 2*row is column 0 and element 2*row+1 is column 1.
     */
    TableModel dataModel = new AbstractTableModel() {

        public int getColumnCount() {
            return 2;
        }

        public int getRowCount() {
            // Integer division drops a trailing unpaired element, so five stored values give two
            // rows.
            return columns.size() / 2;
        }

        public Object getValueAt(int row, int col) {
            // (row + 1 - 1) reduces to row, so row 1, column 1 reads index 3.
            return columns.elementAt(2 * (row + 1 - 1) + col);
        }

        public String getColumnName(int column) {
            return Nombrecolumns.elementAt(column).toString();
        }

        public Class getColumnClass(int c) {
            // Takes the class from row 0, so at least one pair must be stored; on an empty vector
            // elementAt throws ArrayIndexOutOfBoundsException.
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            columns.add(aValue);
        }
    };

    private CatalogoIdiomas parent;

    /**
     * Field initializers such as Gt, Ok and Cerrar run right after super returns and before this
     * body, so they are ready here even though they are declared below. An exception from
     * initComponents or setIconImage is printed and construction carries on.
     */
    public IngresarIdioma(CatalogoIdiomas parent, String tittle, boolean modal, Connection conn) {
        super(parent, tittle, modal);

        try {
            this.parent = parent;
            this.conn = conn;

            initComponents();

            setIconImage(Gt.logoWiploy);
            setResizable(false);

        } catch (Exception e) {
            e.printStackTrace();

        }

        // Replaces the GroupLayout installed by initComponents after pack has already sized and
        // placed the children; with no layout manager those bounds stay as they are.
        getContentPane().setLayout(null);

        // Overrides both the title argument and the title set inside initComponents.
        setTitle(GeneralTools.getNombreEmpresa() + " - Fichero de Idiomas");

        Gt.centerFrame(this);

        // The buttons only exist after initComponents, so their icons can only be set after that
        // call.
        jButton1.setIcon(Ok);
        jButton2.setIcon(Cerrar);

    }
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    javax.swing.Icon Cerrar = new javax.swing.ImageIcon(getClass().getResource(Gt.IMAGEN_CERRAR));
    javax.swing.Icon Ok = new javax.swing.ImageIcon(getClass().getResource(Gt.IMAGEN_OK));
    java.awt.Image Logo = new javax.swing.ImageIcon(getClass().getResource("Imagenes/LogoWS.png")).getImage();

    /**
     * Binds the text field value as the single parameter and fixes ACTIVO to 'A'. The finally
     * block closes the statement even when executeUpdate throws. Any SQLException is shown to the
     * user, logged through the same connection and turned into false. No validation happens here;
     * the Ingresar handler checks for empty text first.
     */
    public boolean Insertar() {
        try {
            String sql = "INSERT INTO per_idiomas(nombre_idioma, ACTIVO)"
                    + "VALUES(?, 'A')";

            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            try {
                stmt.setString(1, Nombre.getText());
                stmt.executeUpdate();
            } finally {
                stmt.close();
            }
            return true;
        } catch (SQLException e) {
            Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
            Gt.WriteLog(e.toString(), conn); 
            return false;
        }
    }

    /**
     * Returns the next id as text, computed as max + 1 of ID_EMPLEADO_ADMON_CAMPO_CONFIG on the
     * connection passed in rather than the field. An empty table makes max null, so "1" is
     * returned; a current max of 7 gives "8". Any exception is printed and yields "0".
     */
    public String LoadMaxId(Connection conn) {
        try {
            Statement stmt = conn.createStatement();
            String sql = "Select max(ID_EMPLEADO_ADMON_CAMPO_CONFIG) + 1 as max from per_empleados_admon_campos_config";
            System.out.println(sql);
            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);
            // Keeps the value of the last row read; the aggregate query returns a single row.
            while (rs.next()) {
                MaxId = rs.getString("max");
            }
            if (MaxId == null) {
                MaxId = "1";
            }
            if (MaxId.equals("")) {
                MaxId = "1";
            }
            rs.close();
            stmt.close();
            return MaxId;
        } catch (Exception e) {
            System.out.println(e);
            return "0";
        }
    }

    /**
     * Creates the widgets and their GroupLayout, then pack sizes the dialog to the preferred
     * sizes. The label and field share a baseline row inside the etched panel, and the two buttons
     * are right-aligned below it.
     */
    private void initComponents() {
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        Nombre = new javax.swing.JTextField();

        // Closing with the window control only disposes; unlike Cancelar it does not call
        // parent.CleanDetail.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Ingresar Idioma");

        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setText("Ingresar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setText("Cancelar");
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1.setText("Nombre:");

        Nombre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Nombre)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Nombre, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        pack();
    }

    /**
     * The length check only rejects an empty field, so a single space is accepted and stored. If
     * the insert fails, the dialog stays open with the typed name for another try, and the parent
     * table is reloaded only after a successful insert.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (Nombre.getText().length() == 0) {
            Ap.GetMessage("El nombre del campo no puede ser vacia !!!", 3, "Mensaje de Sistema");
            Nombre.grabFocus();
            return;
        }
        if (Insertar()) {
            parent.LoadTable();
            dispose();
        }
    }

    /**
     * Clears the parent's detail area before disposing, with no database call.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        parent.CleanDetail();
        dispose();
    }

    /**
     * Assigned in initComponents, so these components are null until that call has run.
     */
    private javax.swing.JTextField Nombre;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel2;
}
