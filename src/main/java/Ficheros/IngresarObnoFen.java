/*
 * Shows a modal form that collects a name, a legal-deduction type and two yes/no choices
 * (aguinaldo and average salary), then inserts them as one row of per_tipos_bonos. The constructor
 * fills both yes/no combos with a placeholder followed by Si and No, and builds the layout. It
 * then has Gt load the deduction types into the deduction combo, which gets its own placeholder.
 * The Ingresar handler checks the four inputs in order and only then calls Insertar. The dialog is
 * disposed only when the insert returns true, while Cerrar just disposes it.
 */
package Ficheros;

import EllaVex.beanTipoDescuentosLey;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class IngresarObnoFen extends JDialog
{
    private JTextField Campo2 = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    private Connection conn = null;
    Font Tahoma = new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11);
    DefaultTableModel dtm = new DefaultTableModel();
    ApplicationMessages Ap=new ApplicationMessages();
    GeneralTools Gt=new GeneralTools();
    /**
     * These icons are resolved through Gt's image paths, which works because Gt is initialized on
     * the line above.
     */
    Icon Cerrar = new ImageIcon(this.getClass().getResource(Gt.IMAGEN_CERRAR));
    Icon Ok = new ImageIcon(this.getClass().getResource(Gt.IMAGEN_OK));
    Image Logo =  new ImageIcon(this.getClass().getResource("Imagenes/LogoWS.png")).getImage();
    Vector columns=new Vector();
    Vector Nombrecolumns=new Vector();
    /**
     * Presents the flat columns vector as two columns per row, so row r, column c reads element
     * 2*r+c; for example, row 2, column 1 is element 5. Because getColumnClass reads row 0, at
     * least one full row must be present.
     */
    TableModel dataModel=new AbstractTableModel()
    {
        public int getColumnCount()
        {
            return 2;
        }
        public int getRowCount()
        {
            return (columns.size()/2);
        }
        public Object getValueAt(int row, int col)
        {
            return columns.elementAt(2*(row+1-1)+col);
        }
        public String getColumnName(int column)
        {return Nombrecolumns.elementAt(column).toString();}
        public Class getColumnClass(int c)
        {
            return getValueAt(0, c).getClass();
        }
        public boolean isCellEditable(int row, int col)
        {return false;}
        public void setValueAt(Object aValue, int row, int column)
        {columns.add(aValue);}
    };
    private JButton jButton2 = new JButton();
    /**
     * Filled by Gt.loadTiposDescuentosLey. The Ingresar handler treats index 0 as the unselected
     * placeholder.
     */
    private JComboBox<beanTipoDescuentosLey> tipoDescuentoLey = new JComboBox<>();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    /**
     * Holds the plain strings "- Elija -", "Si" and "No". Insertar writes the selected string
     * itself into the database.
     */
    private JComboBox cmbAplicaAguinaldo=new JComboBox();
    private JComboBox cmbAplicaSalarioPromedio = new JComboBox();
    private JLabel jLabel6 = new JLabel();

    public IngresarObnoFen(Frame parent, String title, boolean modal, Connection c)
    {
        super(parent, title, modal);
        try
        {
            // The placeholder is added first so that it sits at index 0, which the Ingresar
            // handler checks to detect that no choice was made.
            cmbAplicaAguinaldo.addItem("- Elija -");
            cmbAplicaAguinaldo.addItem("Si");
            cmbAplicaAguinaldo.addItem("No");

            cmbAplicaSalarioPromedio.addItem("- Elija -");
            cmbAplicaSalarioPromedio.addItem("Si");
            cmbAplicaSalarioPromedio.addItem("No");
            conn = c;
            jbInit();
            this.setResizable(false);
            // Runs after conn has been assigned, because it loads through that connection. The
            // text "--Seleccione--" is passed as the placeholder entry.
            Gt.loadTiposDescuentosLey(conn,tipoDescuentoLey,"--Seleccione--");
            Gt.centerFrame(this);
            this.setIconImage(Gt.logoWiploy);
            this.setResizable(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
   
    private void jbInit() throws Exception
    {
        // With a null content-pane layout, the buttons and panel appear only at the absolute
        // bounds given below, and the panel positions its children with XYLayout coordinates.
        this.getContentPane().setLayout( null );
        this.setSize(new Dimension(431, 194));
        this.setTitle(Gt.getNombreEmpresa() + " -  Nuevo Salario");
        this.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        Campo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(5, 5, 410, 115));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton1.setText("   Ingresar");
        jButton1.setBounds(new Rectangle(80, 130, 120, 25));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setIcon(Ok);
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("   Cerrar");
        jButton2.setBounds(new Rectangle(220, 130, 120, 25));
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setIcon(Cerrar);
        jButton2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButton2_actionPerformed(e);
            }
        });
        tipoDescuentoLey.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Descuento:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel5.setText("Aplica Aguinaldo:");
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel6.setText("Aplica C/Salario Promedio:");
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.add(jLabel6, new XYConstraints(3, 83, 155, 15));
        jPanel1.add(cmbAplicaSalarioPromedio, new XYConstraints(163, 78, 70, 20));
        jPanel1.add(cmbAplicaAguinaldo, new XYConstraints(163, 53, 70, 20));
        jPanel1.add(jLabel5, new XYConstraints(3, 58, 115, 15));
        jPanel1.add(jLabel4, new XYConstraints(3, 33, 65, 15));
        jPanel1.add(tipoDescuentoLey, new XYConstraints(163, 28, 230, 20));
        jPanel1.add(Campo2, new XYConstraints(163, 3, 230, 20));
        jPanel1.add(jLabel3, new XYConstraints(3, 8, 50, 15));
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jPanel1, null);
    }

    /**
     * Builds the INSERT from the id of the selected bean and the two combo texts quoted into the
     * SQL. For example, id 4 with Si and No gives VALUES(?,4, 'Si','No'), and only the name is
     * bound as a parameter. The cast to beanTipoDescuentosLey relies on the handler calling this
     * only after index 0 has been ruled out. Returns true after the update, or false after showing
     * the SQLException and logging it through Gt.
     */
    public boolean Insertar(){
        try
        {
            String sql="INSERT INTO per_tipos_bonos(NOMBRE_TIPO_BONO,ID_TIPO_DESCUENTO, APLICA_AGUINALDO, APLICA_SALARIO_PROMEDIO)VALUES(?,"
                        +""+((beanTipoDescuentosLey)tipoDescuentoLey.getSelectedItem()).getIdTipoDescuentoLey()+", "
                        + "'"+cmbAplicaAguinaldo.getSelectedItem()+"',"
                        + "'"+cmbAplicaSalarioPromedio.getSelectedItem()+"')";
                        // The try-with-resources block closes the statement whether or not
                        // executeUpdate throws; an SQLException still reaches the outer catch.
                        try (PreparedStatement stmt = conn.prepareStatement(sql))
                        {
                            stmt.setString(1, Campo2.getText());
                            stmt.executeUpdate();
                        }
                        return true;
        }
        catch(SQLException e)
        {
            Ap.GetMessage("Se produjo un Error:\n"+e, 1, "Error de Base de Datos");
            Gt.WriteLog(e.toString(),conn);
            return false;
        }
    }

    private void jButton1_actionPerformed(ActionEvent e)
    {
        // The checks run in the order name, deduction, aguinaldo, average salary. The first
        // failing check shows its message, focuses the field or opens that combo's list, and
        // returns without inserting. Only an empty name fails the first check; spaces pass.
        if (Campo2.getText().length()==0)
        {
            Ap.GetMessage("El nombre no puede ser vacia !!!",3,"Mensaje de Sistema");
            Campo2.grabFocus();
            return ;
        }
        if(tipoDescuentoLey.getSelectedIndex()==0)
        {
            Ap.GetMessage("Elija El tipo de descuento de ley",3,"Mensaje de Sistema");
            tipoDescuentoLey.showPopup();
            return;
        }
        if(cmbAplicaAguinaldo.getSelectedIndex()==0)
        {
            Ap.GetMessage("Debe elegiar si el bono aplicara aguinaldo o no.",3,"Mensaje de Sistema");
            cmbAplicaAguinaldo.showPopup();
            return;
        }
        if(cmbAplicaSalarioPromedio.getSelectedIndex()==0)
        {
            Ap.GetMessage("Debe elegiar si el bono aplicara salario promedio o no.",3,"Mensaje de Sistema");
            cmbAplicaSalarioPromedio.showPopup();
            return;
        }
        // When the insert fails, the dialog stays open with every entry kept so the user can
        // retry.
        if (Insertar()==true)
            this.dispose();

    }

    private void jButton2_actionPerformed(ActionEvent e)
    {

        this.dispose();
    }


}
