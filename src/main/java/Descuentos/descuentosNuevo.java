/*
 * Swing window for creating or editing one employee deduction row in
 * per_descuentos_empleado_admon. The constructor builds the form, fills the discount-type,
 * employee and bank lists from the database and, when it gets a record id, loads that row and
 * locks the employee and type. Save checks the fields in a fixed order, then runs an INSERT with a
 * newly computed correlativo or an UPDATE of the loaded one, calls a stored procedure with that id
 * and asks the parent window to reload its table. The idDescuento field carries the mode: empty
 * means the next save inserts, non-empty means it updates. The "Limite en Descuento" choice
 * decides which of amount, installments and installment amount can be edited and how each is
 * derived from the others.
 */
package Descuentos;

import EllaVex.beansBancos;

import SolriMex.ListaEmpleadosAdmon;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.text.MaskFormatter;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Single-window editor. It keeps the shared connection, the current record id and lookup vectors
 * that run parallel to its combo boxes.
 */
public class descuentosNuevo extends JFrame{
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton2 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextArea Comentario = new JTextArea();
    private JComboBox nombreDescuento = new JComboBox();
    private JTextField Empleado = new JTextField();
    private JTextField NombreEmpleado = new JTextField();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JTextField Cuotas = new JTextField();
    private JTextField Monto = new JTextField();
    private JButton jButton1 = new JButton();
    private Connection conn = null;
    private Vector idClaseDescuento = new Vector();
    private GeneralTools gt = new GeneralTools();
    private ApplicationMessages ap = new ApplicationMessages();
    private Vector EmpleadosV = new Vector();
    private JTextField MontoCuota = new JTextField();
    private JLabel jLabel8 = new JLabel();
    private JComboBox LimiteDescuento = new JComboBox();
    private JLabel jLabel9 = new JLabel();
    /**
     * Field initializers run in the order they are written, so gt, declared above, already exists
     * when this icon resolves gt.LAYER.
     */
    ImageIcon layer =  new ImageIcon(getClass().getResource(gt.LAYER));    
    private JLabel jLabel10 = new JLabel();
    private descuentosAdministrador parent = null;
    private JButton jButton3 = new JButton();
    private JButton jButton4 = new JButton();
    /**
     * Empty string selects INSERT on save. Otherwise it holds the correlativo of the row being
     * edited, which is used in the UPDATE, the stored-procedure call and the report preview.
     */
    private String idDescuento = "";
    private JFormattedTextField fecha = new JFormattedTextField();
    private JTextField saldo = new JTextField();
    private JLabel jLabel11 = new JLabel();
    private JComboBox nombreBanco = new JComboBox();
    private JLabel jLabel12 = new JLabel();
    private JLabel jLabel13 = new JLabel();
    private JTextField referencia = new JTextField();
    private JLabel jLabel14 = new JLabel();
    private JComboBox aplicarEn = new JComboBox();
    private String idUsuario;
    private JTextField noPrestamoFsv = new JTextField();
    private JLabel lblNumPrestamo = new JLabel();
    /**
     * parent may be null, and save checks for that before refreshing. An empty idDescuento opens a
     * blank form. A non-empty one loads that row. Any exception during setup is only printed, so
     * the window may still appear partly filled.
     */
    public descuentosNuevo(descuentosAdministrador parent, Connection conn,String idUsuario, String idDescuento) {
        try {
            this.parent = parent;
            this.conn = conn;
            this.idUsuario = idUsuario;
            this.idDescuento = idDescuento;
            MaskFormatter mfCC;
            // The masked field must replace the default fecha before jbInit runs, because jbInit
            // adds whichever instance fecha holds at that moment to the panel. The mask allows
            // only digits in the dd/MM/yyyy shape, with underscores for empty slots.
            mfCC = new MaskFormatter("##/##/####");
            mfCC.setPlaceholderCharacter('_');
            fecha = new JFormattedTextField(mfCC);

            jbInit();
            setResizable(false);

            // Index order matters: 0 is blank, 1 is "Si" and 2 is "No".
            // LimiteDescuento_actionPerformed and MontoCuota_keyReleased branch on these indices,
            // and loadDescuento selects by the stored text.
            LimiteDescuento.addItem("");
            LimiteDescuento.addItem("Si");
            LimiteDescuento.addItem("No");
            
            // The selected index itself is written to aplicar_en and restored with
            // setSelectedIndex, so this item order is the stored code. Index 0 is the prompt, and
            // save rejects it.
            aplicarEn.addItem("-- Elija una Opcion --");
            aplicarEn.addItem("Todas Las Planillas");
            aplicarEn.addItem("1ra. Quincena");
            aplicarEn.addItem("2da. Quincena");
            aplicarEn.addItem("Abonos Manuales");
            aplicarEn.addItem("Planilla de Bonos");
            aplicarEn.addItem("Planilla de Quavovio");
            aplicarEn.addItem("Planilla de Indemnización");

            // These loads must run before loadDescuento(). It looks up the discount type through
            // idClaseDescuento and selects the bank from the nombreBanco items.
            getDescuentos();
            getEmpleados();
            // The bank combo holds the objects that save casts to beansBancos to read getIdBanco.
            // Save treats index 0 as "no bank", which needs no reference number.
            gt.loadBancos(conn, nombreBanco, "- N/A -");
            gt.centerFrame(this);
            setIconImage(gt.logoWiploy);
            setResizable(false);            
            // The current date comes back as yyyy/MM/dd and is converted to dd/MM/yyyy so it fits
            // the mask. In edit mode loadDescuento overwrites it.
            fecha.setText( gt.ConvetirFecha( gt.ObtenerFecha(0,conn), "yyyy/MM/dd","dd/MM/yyyy"  ) );
            fecha.grabFocus();
            // In edit mode the employee picker, employee code and discount type are locked,
            // matching the UPDATE, which never rewrites ID_EMPLEADO or ID_CLASE_DESCUENTO.
            if (idDescuento.length()>0){
                loadDescuento();
                jButton2.setEnabled(false);
                Empleado.setEditable(false);
                nombreDescuento.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the form. The content pane uses absolute bounds for the four bottom buttons, the
     * logo label and the bordered panel. Inside the panel an XYLayout places every label and input
     * at fixed pixel coordinates, so moving one field means editing its XYConstraints.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout( null );
        this.setSize(new Dimension(401, 523));
        Icon SAVE = new ImageIcon(getClass().getResource("/SolriMex/" + gt.IMAGEN_GUARDAR ) );
        Icon Print = new ImageIcon( getClass().getResource( "/SolriMex/" + gt.IMAGEN_IMPRIMIR ) );
        Icon agregar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/money2_add.png" ) );        
        
        this.setTitle(gt.getNombreEmpresa() + " -  Descuento de Administración");
        this.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    this_windowClosing(e);
                }
            });
        MontoCuota.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    MontoCuota_keyReleased(e);
                }
            });
        jPanel1.setBounds(new Rectangle(5, 5, 375, 405));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton2.setText("jButton2");
        // jButton2 is the small button beside the employee code. It opens the employee list, and
        // pressing F1 in the code field clicks it.
        jButton2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton2_actionPerformed(e);
                }
            });
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        Comentario.setWrapStyleWord(true);
        Comentario.setLineWrap(true);
        Comentario.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Comentario.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    Comentario_keyReleased(e);
                }
            });
        nombreDescuento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreDescuento.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                nombreDescuento_keyReleased(e);
            }
        });
        nombreDescuento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                nombreDescuento_actionPerformed(e);
            }
        });
        Empleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Empleado.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                Empleado_keyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
                Empleado_keyReleased(e);
            }
	});
        NombreEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        NombreEmpleado.setEditable(false);
        jLabel5.setText("Comentario:");
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Tipo de Descuento:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Empleado:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setToolTipText(null);
        jLabel1.setText("Fecha:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel6.setText("Monto:");
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel7.setText("Cuotas:");
        jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        lblNumPrestamo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        lblNumPrestamo.setText("Nº de prestamo FSV:");
        noPrestamoFsv.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Cuotas.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Cuotas, Monto and MontoCuota all start read-only and stay so until
        // LimiteDescuento_actionPerformed enables them for the chosen limit mode.
        Cuotas.setEditable(false);
        Cuotas.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    Cuotas_keyReleased(e);
                }
            });
        Monto.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Monto.setEditable(false);
        Monto.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    Monto_keyReleased(e);
                }
            });
        jButton1.setText(gt.Underline("Guardar<br>Decto.",1));
        jButton1.setBounds(new Rectangle(70, 415, 60, 65));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setIcon(SAVE);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setMargin(new Insets(1, 2, 1, 2));
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setMnemonic('G');
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        MontoCuota.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        MontoCuota.setEditable(false);
        jLabel8.setText("Monto de Cuota:");
        jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        LimiteDescuento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        LimiteDescuento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LimiteDescuento_actionPerformed(e);
            }
        });
        LimiteDescuento.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    LimiteDescuento_keyReleased(e);
                }
            });
        jLabel9.setText("Limite en Descuento:");
        jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel10.setText("jLabel10");
        jLabel10.setBounds(new Rectangle(200, 415, 180, 65));
        jLabel10.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel10.setIcon(layer);
        jButton3.setText(gt.Underline("Nuevo<br>Decto.",1));
        jButton3.setBounds(new Rectangle(5, 415, 60, 65));
        jButton3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton3.setMargin(new Insets(1, 2, 1, 2));
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.setIcon(agregar);
        // New and Preview start disabled. Save enables both once a write succeeds, and New
        // disables them again.
        jButton3.setEnabled(false);
        jButton3.setMnemonic('N');
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });
        jButton4.setText(gt.Underline("Vista<center>Previa",1));
        jButton4.setBounds(new Rectangle(135, 415, 60, 65));
        jButton4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton4.setMargin(new Insets(1, 2, 1, 2));
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setIcon(Print);
        jButton4.setEnabled(false);
        jButton4.setMnemonic('V');
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        fecha.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fecha.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                fecha_keyReleased(e);
            }
        });
        saldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        saldo.setEditable(false);
        saldo.setText("0.00");
        // saldo is read-only and only shows the paid balance loaded from the database. Save
        // compares Monto against it.
        saldo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                Monto_keyReleased(e);
            }
        });
        jLabel11.setText("Saldo Abonado:");
        jLabel11.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreBanco.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreBanco.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                nombreDescuento_actionPerformed(e);
            }
        });
        nombreBanco.addKeyListener(new KeyAdapter() {
          public void keyReleased(KeyEvent e) {
              nombreBanco_keyReleased(e);
          }
        });
        jLabel12.setText("Banco:");
        jLabel12.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel13.setText("No.Referencia:");
        jLabel13.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        referencia.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        referencia.addKeyListener(new KeyAdapter() {
          public void keyReleased(KeyEvent e) {
              referencia_keyReleased(e);
          }
        });
        jLabel14.setText("Aplicar en:");
        jLabel14.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        aplicarEn.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        aplicarEn.addKeyListener(new KeyAdapter() {
          public void keyReleased(KeyEvent e) {
              aplicarEn_keyReleased(e);
          }
        });
        jScrollPane1.getViewport();
        // Panel rows are spaced 25 pixels apart. Labels sit at x=3 and inputs at x=133, in the
        // visual order date, employee, name, type, limit, amount, balance, installments,
        // installment amount, apply-in, bank, reference, comment, loan number.
        jPanel1.add(aplicarEn, new XYConstraints(133, 228, 225, 20));
        jPanel1.add(jLabel14, new XYConstraints(3, 233, 95, 15));
        jPanel1.add(referencia, new XYConstraints(133, 278, 225, 20));
        jPanel1.add(jLabel13, new XYConstraints(3, 283, 125, 15));
        jPanel1.add(jLabel12, new XYConstraints(3, 258, 125, 15));
        jPanel1.add(nombreBanco, new XYConstraints(133, 253, 225, 20));
        jPanel1.add(jLabel11, new XYConstraints(3, 158, 120, 15));
        jPanel1.add(saldo, new XYConstraints(133, 153, 80, 20));
        jPanel1.add(fecha, new XYConstraints(133, 3, 85, 20));
        jPanel1.add(jLabel9, new XYConstraints(3, 108, 125, 15));
        jPanel1.add(LimiteDescuento, new XYConstraints(133, 103, 80, 20));
        jPanel1.add(jLabel8, new XYConstraints(3, 208, 95, 15));
        jPanel1.add(MontoCuota, new XYConstraints(133, 203, 80, 20));
        jPanel1.add(Monto, new XYConstraints(133, 128, 80, 20));
        jPanel1.add(Cuotas, new XYConstraints(133, 178, 80, 20));
        jPanel1.add(jLabel7, new XYConstraints(3, 183, 70, 15));
        jPanel1.add(jLabel6, new XYConstraints(3, 133, 70, 15));
        jPanel1.add(jButton2, new XYConstraints(218, 28, 25, 20));
        jScrollPane1.getViewport().add(Comentario, null);
        jPanel1.add(jScrollPane1, new XYConstraints(133, 303, 225, 65));
        jPanel1.add(nombreDescuento, new XYConstraints(133, 78, 225, 20));
        jPanel1.add(Empleado, new XYConstraints(133, 28, 85, 20));
        jPanel1.add(NombreEmpleado, new XYConstraints(133, 53, 225, 20));
        jPanel1.add(jLabel5, new XYConstraints(3, 313, 115, 15));
        jPanel1.add(jLabel4, new XYConstraints(3, 83, 125, 15));
        jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
        jPanel1.add(jLabel2, new XYConstraints(3, 33, 120, 15));
        jPanel1.add(jLabel1, new XYConstraints(3, 8, 70, 15));
        jPanel1.add(lblNumPrestamo, new XYConstraints(3, 378, 130, 15));
        jPanel1.add(noPrestamoFsv, new XYConstraints(133, 373, 225, 20));
        this.getContentPane().add(jButton4, null);
        this.getContentPane().add(jButton3, null);
        this.getContentPane().add(jLabel10, null);     
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jPanel1, null);        

    }

    /**
     * Hands the dialog the Empleado and NombreEmpleado fields so the chosen employee is written
     * straight into them. The extra JTextField arguments are throwaway fields the dialog also
     * fills. Once setVisible returns, focus moves on to the discount type.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        ListaEmpleadosAdmon listaEmpleados = new ListaEmpleadosAdmon(new Frame(),"",true,conn,Empleado,NombreEmpleado,new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),"1",new JTextField(), new JTextField() );
        listaEmpleados.setVisible(true);
        nombreDescuento.grabFocus();      
    
    }
    
    /**
     * idClaseDescuento runs parallel to the nombreDescuento items. Both start with a blank entry, so combo
     * index i maps to the id at idClaseDescuento element i. If the query fails, the error is only printed
     * and just the blank entry remains.
     */
    public void getDescuentos()
    {
              String sql ="select * from per_descuentos where activo = 'A' order by nombre_descuento";
              try
              {
                Statement stmt = this.conn.createStatement();
                ResultSet rs = stmt.executeQuery(sql);
                String NombreAccion="";
                idClaseDescuento.addElement("");
                nombreDescuento.addItem("");
                while (rs.next())
                  {
                    idClaseDescuento.add (rs.getString("id_descuento"));
                    nombreDescuento.addItem(rs.getString("nombre_descuento"));
                  }                  
                  rs.close();
                  stmt.close();                  
              }
              catch (SQLException e)
              {
                System.out.println(e);
              }    
    }
  /**
   * Fills EmpleadosV as a flat list of pairs, holding the id at even index i and "apellidos,
   * nombre" at i+1. Only rows with activo = 1 are read. SQL errors are printed and leave whatever
   * pairs were already added.
   */
  public void getEmpleados()
  {    
    String sql ="select * from per_empleados_admon where activo = 1";
    try
    {
      Statement stmt = this.conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      while (rs.next())
      {
          EmpleadosV.add( rs.getString("id_empleado") );
          EmpleadosV.add( rs.getString("apellidos_empleado") + ", " + rs.getString("nombre_empleado") );
      }
      rs.close();
      stmt.close();
    }
    catch (SQLException e)
    {
      System.out.println(e);
    }
  }  
    
  private void Empleado_keyPressed(KeyEvent e) {
    
  }
  /**
   * Runs the lookup on every key release, so the name appears as soon as the code matches. F1
   * instead clicks the picker button and skips the lookup.
   */
  private void Empleado_keyReleased(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_F1) { jButton2.doClick(); return; }  
    // band stays true until a matching id is found. If nothing matches, the name is cleared, and
    // save then rejects the form because NombreEmpleado is empty.
    boolean band = true;
    for (int  i=0; i < EmpleadosV.size(); i+=2 )
    {
        // The typed text is upper-cased before the comparison, so typing "a12" matches a stored
        // "A12". A stored id containing lowercase letters can never match.
        if (  EmpleadosV.elementAt(i).toString().equals(Empleado.getText().toUpperCase() ))
        {
          NombreEmpleado.setText( EmpleadosV.elementAt(i+1).toString() );
          band = false;
          break;
        }        
    }
    if ( band ) NombreEmpleado.setText("");    
  }  
  /**
   * Save. The checks run in this order and the first failure shows its message and stops: valid
   * date, employee name present, discount type chosen, amount present and currency-formatted,
   * installments a whole number above zero, amount not below the paid balance, apply-in chosen,
   * and a reference number when a bank is selected.
   */
  private void jButton1_actionPerformed(ActionEvent e) {
    if ( !gt.esFechaValida( fecha.getText(), "dd/MM/yyyy" ) )
    {
      ap.GetMessage("El codigo del Empleado no es valido.", 2,"Mensaje") ; 
    } 
    else if (NombreEmpleado.getText().length()==0)
    {
      ap.GetMessage("El codigo del Empleado no es valido.", 2,"Mensaje") ;        
    }
    else if ( nombreDescuento.getSelectedIndex()==0 ) 
    {
      ap.GetMessage("Debe de seleccionar el Descuento.", 2,"Mensaje") ;    
    }
    else  if (Monto.getText().length()!=0 && gt.IsCurrency(Monto.getText()) )
    {
      // With limit "No", Cuotas is fixed at "1", so this check passes. With "Si", a derived value
      // of 0 is rejected here.
      if ( gt.IsNumber( Cuotas.getText() ) && Integer.parseInt( Cuotas.getText() )>0 )
      {
        // Commas are stripped before parsing. For example, Monto "1,000.00" against saldo
        // "1,200.00" compares 1000 < 1200 and is refused, while an equal amount is accepted.
        if(  Double.parseDouble( Monto.getText().replaceAll(",","") ) <  Double.parseDouble( saldo.getText().replaceAll(",","") ) )
        {
          ap.GetMessage("El monto del prestamo no puede ser menor que el monto abonado a la fecha.", 2,"Mensaje") ;            
        } else if(aplicarEn.getSelectedIndex()==0){
                   ap.GetMessage("Debe de seleccionar en que planilla se aplicar el descuento.", 2,"Mensaje") ;            
                 }else if(nombreBanco.getSelectedIndex()>0 && referencia.getText().length()==0){
                   ap.GetMessage("Debe de digitar el no. de referencia.", 2,"Mensaje") ;            
                 }else
        {        
            String sql="";            
            String nuevoId = idDescuento;
            // text values are bound as parameters, in the order of the placeholders
            List<String> params = new ArrayList<String>();
            // New record. The helper is given the employee, the date converted to yyyy/MM/dd, the
            // class id picked through the parallel vector, and the amount. If it reports a match,
            // the user may still go ahead.
            if ( idDescuento.equals("") ){
              if ( gt.validarDescuentoRepetido( conn, 
                                                Empleado.getText(), 
                                                gt.ConvetirFecha(fecha.getText(),"dd/MM/yyyy","yyyy/MM/dd"), 
                                                idClaseDescuento.elementAt(nombreDescuento.getSelectedIndex()).toString(), 
                                                GeneralTools.TextFieldToDouble(Monto)) 
                  ) 
              {
                if (!ap.GetMessage("Ya existen una descuento con la misma fecha, tipo de descuento y monto para el empleado.\nDesea Continuar?", 4,"")) return;
              }
              
              // The id is taken before the INSERT and moves into idDescuento once the INSERT
              // succeeds. The procedure call, the preview and later saves in this window all use it.
              nuevoId = LoadMaxId();              
              // The correlativo, class id, amount, bank id, apply-in index and company id are
              // placed directly in the SQL text. The sucursal is read by subquery from the
              // employee row, so the employee id is bound twice.
              sql = "INSERT INTO per_descuentos_empleado_admon(CORRELATIVO,ID_EMPLEADO,ID_CLASE_DESCUENTO,FECHA_APLICACION,COMENTARIO,CANTIDAD,CUOTAS,LIMITE,MONTO_CUOTA,ID_BANCO, REFERENCIA,aplicar_en,ID_USUARIO,id_empresa,id_sucursal,numero_prestamo_fsv)"+
                    "VALUES("+nuevoId+",?,"+
                    idClaseDescuento.elementAt(nombreDescuento.getSelectedIndex()).toString()+","+
                    "?,?,"+
                    ""+Monto.getText().replaceAll(",","")+","+
                    "?,?,"+
                    "?,"+
                    ((beansBancos)nombreBanco.getSelectedItem()).getIdBanco()+",?,"+
                    ""+aplicarEn.getSelectedIndex()+",?,"+
                    gt.getIdEmpresa()+","+
                    "(select id_sucursal from per_empleados_admon where id_empleado = ?),"+
                    "?"+")";
              // Ten values for the ten placeholders, in order: employee, date, comment,
              // installments, limit text, installment amount, reference, user, employee again for
              // the subquery, and the loan number.
              params.add(Empleado.getText());
              params.add(gt.ConvetirFecha(fecha.getText(),"dd/MM/yyyy","yyyy/MM/dd"));
              params.add(Comentario.getText());
              params.add(Cuotas.getText().replaceAll(",",""));
              params.add(LimiteDescuento.getSelectedItem().toString());
              params.add(MontoCuota.getText().replaceAll(",",""));
              params.add(referencia.getText());
              params.add(idUsuario);
              params.add(Empleado.getText());
              params.add(noPrestamoFsv.getText());
            }
            else
            {
              // Update of the loaded row. It keeps employee and discount type, and stamps the
              // modifying user and CURRENT_TIMESTAMP.
              sql = "UPDATE per_descuentos_empleado_admon sET "+
                    "COMENTARIO = ?, "+
                    "ID_BANCO = "+((beansBancos)nombreBanco.getSelectedItem()).getIdBanco()+", "+
                    "REFERENCIA = ?, "+
                    "FECHA_APLICACION = ?, "+
                    "CANTIDAD = "+Monto.getText().replaceAll(",","")+", "+
                    "aplicar_en = "+aplicarEn.getSelectedIndex()+", "+
                    "CUOTAS = ?, "+
                    "LIMITE = ?, "+
                    "MONTO_CUOTA = ?,"+
                    "id_usuario_mod = ?, "+
                    "fecha_mod = CURRENT_TIMESTAMP ,"+
                    "numero_prestamo_fsv = ? "+
                    "WHERE CORRELATIVO = "+idDescuento;
              // Eight values for the eight placeholders, in the order COMENTARIO, REFERENCIA,
              // FECHA_APLICACION, CUOTAS, LIMITE, MONTO_CUOTA, id_usuario_mod,
              // numero_prestamo_fsv. Reordering the SQL requires reordering these adds.
              params.add(Comentario.getText());
              params.add(referencia.getText());
              params.add(gt.ConvetirFecha(fecha.getText(),"dd/MM/yyyy","yyyy/MM/dd"));
              params.add(Cuotas.getText().replaceAll(",",""));
              params.add(LimiteDescuento.getSelectedItem().toString());
              params.add(MontoCuota.getText().replaceAll(",",""));
              params.add(idUsuario);
              params.add(noPrestamoFsv.getText());
            }
            try{
                PreparedStatement stmt = this.conn.prepareStatement(sql);
                // JDBC parameter indexes start at 1, hence i + 1. Every value, numeric columns
                // included, is bound as a string.
                for (int i = 0; i < params.size(); i++) stmt.setString(i + 1, params.get(i));
                stmt.executeUpdate();  
                stmt.close();
                idDescuento = nuevoId;
                // Once the write succeeds, Save is disabled and only New or Preview are offered. A
                // further record needs New, which clears idDescuento.
                jButton4.setEnabled(true);
                jButton3.setEnabled(true);
                jButton1.setEnabled(false);                
                // The procedure runs only after a successful write and gets the id as an int. If
                // it throws, the row stays written and the buttons stay switched, and the error is
                // shown by the catch below.
                CallableStatement cs = this.conn.prepareCall("{call PLANILLAS_CANCELAR_DESCUENTOS(?)}");                
                cs.setInt(1, Integer.parseInt(idDescuento));
                cs.execute();
                cs.close();                                 
                if ( parent!=null ) parent.LoadTable();
            } catch(SQLException mysqe) {
                 // Any SQLException from the write or the procedure call is printed and shown with
                 // its text.
                 System.out.println(mysqe);
                 ap.GetMessage("Se produjo un error.\n"+mysqe.toString(), 2,"Error") ; 
            }            
        }      
      }
      else {
        ap.GetMessage("Las cuotas digitadas no son validas..", 2,"Mensaje") ;     
      }        
    }
    else
    {
      ap.GetMessage("El monto del descuento no es valido.", 2,"Mensaje") ;
    }
            
  }

  /**
   * Index 0 (blank) clears and locks all three numbers. Index 1 ("Si") sets them to 0 and unlocks
   * all three for a fixed total split into installments. Index 2 ("No") fixes Cuotas at 1 and
   * unlocks only the installment amount, which MontoCuota_keyReleased copies into Monto.
   */
  private void LimiteDescuento_actionPerformed(ActionEvent e) {
    if ( LimiteDescuento.getSelectedIndex()==0 )
    {
      Monto.setText("");
      MontoCuota.setText("");
      Cuotas.setText("");
      Monto.setEditable(false);
      MontoCuota.setEditable(false);
      Cuotas.setEditable(false);
    } else if ( LimiteDescuento.getSelectedIndex()==1 ) 
           { 
              Monto.setText("0");
              MontoCuota.setText("0");
              Cuotas.setText("0");
              Monto.setEditable(true);
              MontoCuota.setEditable(true);
              Cuotas.setEditable(true);
           }
           else {
              Monto.setText("");
              MontoCuota.setText("");
              Cuotas.setText("1");
              Monto.setEditable(false);
              MontoCuota.setEditable(true);
              Cuotas.setEditable(false);               
           }
  }

  /**
   * Installment amount = Monto / Cuotas, formatted with "#.##". For example, 900 / 4 gives "225"
   * and 1000 / 3 gives "333.33". Nothing changes unless both texts pass gt.IsCurrency.
   */
  private void CalcularCuota(){
    if ( gt.IsCurrency(Monto.getText()) && gt.IsCurrency(Cuotas.getText())  )
    {
        MontoCuota.setText( gt.FormatValue("#.##",  (Double.parseDouble(Monto.getText()) / Double.parseDouble(Cuotas.getText())) ) );
    }
  }  
  private void Monto_keyReleased(KeyEvent e) {
    CalcularCuota();
    // Enter skips the installment fields and jumps to "Aplicar en".
    if (e.getKeyCode()==KeyEvent.VK_ENTER) aplicarEn.grabFocus();        
  }

  /**
   * Recomputes the installment amount on each key release. Enter goes to the installment amount
   * when it is editable, otherwise to the bank.
   */
  private void Cuotas_keyReleased(KeyEvent e) {
    CalcularCuota();  
    if (e.getKeyCode()==KeyEvent.VK_ENTER)
    {
      if (MontoCuota.isEditable())            
      {
          MontoCuota.grabFocus();
          MontoCuota.setSelectionStart(0);    
      } else nombreBanco.grabFocus();
    }
  }

  /**
   * Keeps the three numbers consistent after the installment amount is typed, with behavior set by
   * the limit index.
   */
  private void MontoCuota_keyReleased(KeyEvent e) 
  {
    if ( LimiteDescuento.getSelectedIndex()==2 )
    {
        // "No" mode: the total always equals a single installment, so Monto mirrors what was
        // typed.
        Monto.setText( MontoCuota.getText() );      
    }
    if ( LimiteDescuento.getSelectedIndex()==1 )
    {
        // "Si" mode: installments = round(Monto / cuota). For example, 1000 / 300 = 3.33 rounds to
        // 3. A zero, negative or unparsable cuota, or an empty Monto, leaves 0, which save then
        // refuses.
        int numeroCuotas = 0;
        try {
            double cuota = Double.parseDouble( MontoCuota.getText().replaceAll(",", "") );
            if ( cuota > 0 ) numeroCuotas = (int) gt.round( Double.parseDouble( Monto.getText().replaceAll(",", "") )/cuota ,0);
        } catch (NumberFormatException nfe) { }
        
        Cuotas.setText( Integer.toString(numeroCuotas) );
          
    }    
    if (e.getKeyCode()==KeyEvent.VK_ENTER) aplicarEn.grabFocus();
    
  }
    /**
     * Next correlativo as max + 1. An empty table gives NULL, so "1" is used. Any exception prints
     * and returns "0", and the INSERT uses whatever string comes back.
     */
    private String LoadMaxId()
    {
        try{
            Statement stmt = this.conn.createStatement();
            String sql = "Select max(correlativo) + 1 as max from per_descuentos_empleado_admon";
            System.out.println(sql);
            String MaxId="";
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next())
              {
                MaxId =  rs.getString("max");
              }
              // max() yields NULL on an empty table
              if ( MaxId == null || MaxId.equals("") ) MaxId = "1";
              rs.close();
              stmt.close();    
              return MaxId;              
        } 
        catch(Exception sqlex){     
            System.out.println(sqlex + "");
            return "0";            
        }    
    }

  private void jComboBox1_actionPerformed(ActionEvent e) {
  
  }

  /**
   * The Enter key walks the form in this order: date, employee, then type, limit, amount or
   * installment amount, apply-in, bank, reference, comment. Enter in the comment saves.
   */
  private void nombreDescuento_keyReleased(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_ENTER) LimiteDescuento.grabFocus();
  
  }

  /**
   * "Si" starts at the total amount. "No" and blank go to the installment amount, which is only
   * editable in "No" mode.
   */
  private void LimiteDescuento_keyReleased(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_ENTER)
    {
      if ( LimiteDescuento.getSelectedItem().toString().equals("Si") )
      {
        Monto.grabFocus();
        Monto.setSelectionStart(0);        
      } else 
      {
        MontoCuota.grabFocus();
        MontoCuota.setSelectionStart(0);
      }
    } 
  }

  private void Comentario_keyReleased(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_ENTER)
    {
      // JTextArea has already inserted the Enter line break by the time keyReleased fires. Cutting
      // the character before the caret drops it before Save is clicked.
      int pos = Comentario.getCaretPosition();
      // The pos > 0 guard avoids an invalid range when the caret is at the start.
      if ( pos > 0 ) Comentario.replaceRange("", pos - 1, pos);
      jButton1.grabFocus();
      // Enter in the comment acts as the save shortcut, so the comment cannot hold line breaks
      // typed from the keyboard.
      jButton1.doClick();      
    }
  }

    /**
     * Runs the report named by the "ORDDES" setting for the current company, passing the current
     * idDescuento as the IdDescuento parameter. It is enabled only after a successful save in this
     * window.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        ReportManager rm = new ReportManager();
        Map map = new HashMap();
        map.put("IdDescuento", this.idDescuento);
        rm.ExecuteReport( gt.getReporteRRHH(conn ,gt.getIdEmpresa(),"ORDDES"), "Vista",map , conn, 2);
    }

    private void fecha_keyReleased(KeyEvent e) {
        if (e.getKeyCode()==KeyEvent.VK_ENTER) Empleado.grabFocus();
    }

    /**
     * After confirmation, clears the entry fields and unlocks employee and type. Setting
     * idDescuento to "" makes the next save an INSERT. Date, apply-in, bank, reference and loan
     * number are not cleared and carry over into the next record.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        if ( ap.GetMessage("Esta seguro de generar un nuevo descuentos", 4,"") )
        {
            Empleado.setText("");
            NombreEmpleado.setText("");
            nombreDescuento.setSelectedIndex(0);
            LimiteDescuento.setSelectedIndex(0);
            Monto.setText("");
            MontoCuota.setText("");
            Cuotas.setText("");
            Comentario.setText("");
            saldo.setText("0.00");
            jButton1.setEnabled(true);
            jButton2.setEnabled(true);
            Empleado.setEditable(true);
            nombreDescuento.setEnabled(true);
            jButton3.setEnabled(false);
            jButton4.setEnabled(false);  
            fecha.grabFocus();
            idDescuento = "";
        }
    }
    /**
     * Loads one row joined with its employee. The date comes formatted dd/MM/yyyy to fit the mask,
     * a missing bank id becomes 0, and SALDO comes from planillasObtenerSaldoDescuento only when
     * LIMITE is 'Si' (otherwise 0). If no row matches, the form keeps its defaults.
     */
    private void loadDescuento()
    {
        String sql = "select a.APLICAR_EN, ifnull(a.ID_BANCO,0) as id_banco, a.REFERENCIA, DATE_FORMAT(a.FECHA_APLICACION,'%d/%m/%Y') AS FECHA_APLICACION,a.ID_EMPLEADO, CONCAT(c.APELLIDOS_EMPLEADO,', ',c.NOMBRE_EMPLEADO) AS NOMBRE, ROUND(a.CANTIDAD,2) AS CANTIDAD, ROUND(a.CUOTAS) AS CUOTAS, a.ID_CLASE_DESCUENTO,a.LIMITE,ROUND(a.MONTO_CUOTA,2) AS MONTO_CUOTA, a.COMENTARIO, a.numero_prestamo_fsv,"+
                     "CASE a.LIMITE WHEN 'Si' THEN planillasObtenerSaldoDescuento(a.CORRELATIVO) ELSE 0 END AS SALDO from per_descuentos_empleado_admon a, per_empleados_admon c where a.ID_EMPLEADO = c.ID_EMPLEADO AND   a.correlativo = "+idDescuento;
        try{
            Statement stmt = this.conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next())
            {
                fecha.setText( rs.getString("fecha_aplicacion") );            
                Empleado.setText( rs.getString("id_empleado") );
                NombreEmpleado.setText( rs.getString("nombre") );
                // Selecting the limit fires LimiteDescuento_actionPerformed, which resets Monto,
                // Cuotas and MontoCuota and sets their editability. The stored amounts must
                // therefore be written after this line, or they would be wiped.
                LimiteDescuento.setSelectedItem( rs.getString("limite")  );
                // The stored class id is mapped back to a combo index through the parallel vector.
                // If that type is no longer active, indexOf gives -1 and the combo shows no
                // selection.
                nombreDescuento.setSelectedIndex( idClaseDescuento.indexOf( rs.getString("id_clase_descuento") ) );
                Monto.setText( rs.getString("cantidad") );
                Cuotas.setText( rs.getString("cuotas") );
                MontoCuota.setText( rs.getString("monto_cuota") );
                Comentario.setText( rs.getString("comentario") );
                saldo.setText( rs.getString("saldo") );
                referencia.setText( rs.getString("referencia") );
                // The bank is selected with a new beansBancos built from the stored id and an
                // empty name. Which list item becomes selected depends on how beansBancos
                // compares.
                nombreBanco.setSelectedItem( new beansBancos(rs.getString("id_banco"), "") );
                // Restores the stored apply-in code as a combo index, the reverse of how save
                // writes it.
                aplicarEn.setSelectedIndex( rs.getInt("aplicar_en")  );
                noPrestamoFsv.setText( rs.getString("numero_prestamo_fsv") );
            }
          rs.close();
          stmt.close();    
        } 
        catch(Exception e)
        {
            // Any failure, including a missing column, is shown to the user rather than only
            // printed.
            ap.GetMessage(e.toString(), 1,""); 
        }
    }
    /**
     * Adds nothing on close. The window follows the JFrame's default close operation.
     */
    private void this_windowClosing(WindowEvent e) {
    }

    private void nombreDescuento_actionPerformed(ActionEvent e) {
    }

    /**
     * Enter in the bank combo moves to the reference number with the caret at its start.
     */
    private void nombreBanco_keyReleased(KeyEvent e) 
    {
        if (e.getKeyCode()==KeyEvent.VK_ENTER) 
        {
          referencia.grabFocus();
          referencia.setSelectionStart(0);
        }
    }

    /**
     * Enter in the reference moves on to the comment area.
     */
    private void referencia_keyReleased(KeyEvent e) 
    {
        if (e.getKeyCode()==KeyEvent.VK_ENTER) {
          Comentario.grabFocus();
          Comentario.setSelectionStart(0);
        }
    }

    /**
     * Enter in "Aplicar en" moves to the bank combo.
     */
    private void aplicarEn_keyReleased(KeyEvent e) {
        if (e.getKeyCode()==KeyEvent.VK_ENTER) {
          nombreBanco.grabFocus();        
        }
    }
}
