/*
 * Swing window that lets the user pick one of an employee's active, unpaid discounts, see its
 * total and remaining balance, and enter the amount to pay toward it. The constructor builds the
 * layout, reads the configuration and fills the combo box from the database. Choosing a discount
 * or toggling the checkbox refills the read-only fields and proposes a payment. Saving checks the
 * input, wraps it in a beanPerVacacionesDescuentos, passes it to each parent window that was
 * given, and closes the window.
 */
package Vacaciones;

import EllaVex.beanPerVacacionesDescuentos;
import EllaVex.beansConfiguraciones;
import EllaVex.beansDescuentosEmpleado;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class VacacionesNuevoAgregarDescuentos extends JFrame {
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JTextField jTextField1 = new JTextField();
    private JTextField jTextField2 = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private String idEmpleado = "";
    private beansConfiguraciones conf;
    /**
     * Either parent may be null; guardar checks each one separately, so passing both adds the same
     * discount to both windows' tables.
     */
    private VacacionesNuevo parent;
    private VacacionesNuevoNew parentNew;
    private String id = "";
    private Connection conn;
    private JComboBox correlativo = new JComboBox();
    private JLabel lblcorrelativo = new JLabel();
    private JTextField montoAbono = new JTextField();
    private JLabel lblmontoAbono = new JLabel();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JTextField saldo = new JTextField();
    private JLabel lblsaldo = new JLabel();
    private JTextField montoPrestamo = new JTextField();
    private JLabel lblmontoPrestamo = new JLabel();
    private JCheckBox chkCalculoMensual = new JCheckBox();

    public VacacionesNuevoAgregarDescuentos(VacacionesNuevo parent, VacacionesNuevoNew parentNew, Connection conn, String id, String idEmpleado) {
        try {
            this.parent = parent;
            this.parentNew = parentNew;
            this.conn = conn;
            this.idEmpleado = idEmpleado;
            this.id = id;
            // The layout must be built first so the combo box and checkbox exist before
            // loadCorrelativo fills them and the configuration decides whether the checkbox is
            // shown; idEmpleado is already set above because the query reads it.
            jbInit();
            this.setResizable(false);
            conf = Gt.getConfiguraciones(conn);
            this.loadCorrelativo(this.conn, this.correlativo, "-- Elija --");
            Gt.centerFrame(this);
            // When the setting is off the checkbox is hidden and stays unselected, so the proposed
            // payment is always the single installment amount.
            if(conf.getSumarVacacion()) {
                this.chkCalculoMensual.setVisible(true);
                this.chkCalculoMensual.setEnabled(true);
            } else {
                this.chkCalculoMensual.setVisible(false);
                this.chkCalculoMensual.setEnabled(false);
            }
            this.setIconImage(GeneralTools.logoWiploy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // With a null layout, the three top-level components are placed by their bounds; the
        // fields inside jPanel1 are positioned by XYLayout through XYConstraints.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(474, 252));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Nuevo Registro");
        jPanel1.setBounds(new Rectangle(5, 5, 455, 130));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jButton1.setText("Guardar");
        jButton1.setBounds(new Rectangle(5, 140, 65, 70));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setMargin(new Insets(2, 2, 2, 2));
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setHorizontalTextPosition(JButton.CENTER);
        jLabel1.setBounds(new Rectangle(75, 140, 385, 70));
        jLabel1.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        lblcorrelativo.setText("Descuento:");
        lblcorrelativo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        correlativo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        correlativo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // When loadCorrelativo adds the placeholder to the empty combo, it becomes selected at
        // index 0 and may fire this listener; the handler ignores index 0, so the fields stay
        // blank until a real discount is chosen.
        correlativo.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    correlativo_actionPerformed(e);
                }
            });
        jPanel1.add(chkCalculoMensual, new XYConstraints(313, 33, 125, 20));
        jPanel1.add(lblmontoPrestamo, new XYConstraints(8, 38, 115, 15));
        jPanel1.add(montoPrestamo, new XYConstraints(133, 33, 120, 20));
        jPanel1.add(lblsaldo, new XYConstraints(8, 63, 80, 15));
        jPanel1.add(saldo, new XYConstraints(133, 58, 120, 20));
        jPanel1.add(correlativo, new XYConstraints(133, 8, 305, 20));
        jPanel1.add(lblcorrelativo, new XYConstraints(8, 13, 80, 15));
        jPanel1.add(montoAbono, new XYConstraints(133, 83, 120, 20));
        jPanel1.add(lblmontoAbono, new XYConstraints(8, 88, 80, 15));
        lblmontoAbono.setText("Monto Abono:");
        lblmontoAbono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        saldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        saldo.setEditable(false);
        lblsaldo.setText("Saldo:");
        lblsaldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        montoPrestamo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        montoPrestamo.setEditable(false);
        lblmontoPrestamo.setText("Total Descuento:");
        lblmontoPrestamo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        chkCalculoMensual.setText("Calculo Mensual:");
        chkCalculoMensual.setHorizontalTextPosition(SwingConstants.LEADING);
        chkCalculoMensual.addItemListener(new ItemListener() {

                public void itemStateChanged(ItemEvent e) {
                    chkCalculoMensual_itemStateChanged(e);
                }
            });
        montoAbono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        this.getContentPane().add(jLabel1, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jPanel1, null);
        jButton1.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        // Index 0 is always the placeholder added first by loadCorrelativo, so it stands for
        // "nothing chosen".
        if(correlativo.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de elegir el descuento.", 1, "");
            return;
        }
        // Commas are removed as thousands separators before the check, the same way guardar
        // removes them before parsing; for example "1,250.50" is checked as "1250.50".
        if(!Gt.IsCurrency(montoAbono.getText().replaceAll(",", ""))) {
            Ap.GetMessage("El valor del monto no es valido.", 1, "");
            return;
        }
        this.guardar();
    }


    public void guardar() {
        try {
            beanPerVacacionesDescuentos bean = new beanPerVacacionesDescuentos();
            bean.setNombreDescuento(correlativo.getSelectedItem().toString());
            // The cast holds because loadCorrelativo adds only beansDescuentosEmpleado items, and
            // the caller has already rejected the placeholder.
            bean.setCorrelativo(((beansDescuentosEmpleado)correlativo.getSelectedItem()).getId());
            bean.setMontoAbono(Double.parseDouble(montoAbono.getText().replaceAll(",", "")));
            if(this.parent != null) {
                this.parent.addDescuentos(bean);
                this.parent.fireTableDescuentos();
            }
            if(this.parentNew != null) {
                this.parentNew.addDescuentos(bean);
                this.parentNew.fireTableDescuentos();
            }
            // The window closes only if every step above succeeds; on an exception the message is
            // shown and the window stays open so the user can retry.
            this.dispose();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    public void loadCorrelativo(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
        PreparedStatement stmt = null;
        try {
            // Placeholder item with id 0 and zero amounts, so the combo always has at least one
            // entry even if the query fails or finds nothing.
            combo.addItem(new beansDescuentosEmpleado(0, etiquetaPredeterminada, 0, 0, 0));
            // Lists only this employee's discounts that are active ('A') and not paid ('No'). The
            // balance is computed in SQL as the discount's total minus the value the database
            // function returns for that correlativo.
            stmt =
                conn.prepareStatement("SELECT a.correlativo, b.nombre_descuento, a.cantidad, a.cantidad - planillasobtenerSaldoDescuento(a.`CORRELATIVO`) as saldo, " +
                                  "     a.monto_cuota \n" + "FROM per_descuentos_empleado_admon a, per_descuentos b WHERE a.id_clase_descuento = b.id_descuento and   a.`ID_EMPLEADO` = ? " +
                                  "AND   a.`PAGADO` = 'No' " + "AND   a.activo = 'A'");
            stmt.setString(1, this.idEmpleado);
            ResultSet rs = stmt.executeQuery();
            while(rs.next()){                                     
                // The label joins the discount name and its correlativo; for example correlativo
                // 15 is shown as "<name> #15". The numeric id, total, balance and installment are
                // kept in the item for later use.
                combo.addItem(new beansDescuentosEmpleado(rs.getInt("correlativo"),rs.getString("nombre_descuento") + " #" +
                                                                    rs.getString("correlativo"), rs.getDouble("cantidad"),
                                                                    rs.getDouble("saldo"),rs.getDouble("monto_cuota")));
            }
            // On success the result set and statement are closed here; if an SQLException occurs,
            // the finally block still closes the statement through GeneralTools.cerrar.
            rs.close();
            stmt.close();
        } catch (SQLException e) {System.out.println(e); Ap.GetMessage(e.toString(), 1, "");}
        finally { GeneralTools.cerrar(stmt); }
    }

    private void btnAgregar_actionPerformed(ActionEvent e) {
    }

    private void btnBorrar_actionPerformed(ActionEvent e) {
        
    }

    private void correlativo_actionPerformed(ActionEvent e) {
        if(correlativo != null && correlativo.getSelectedIndex() > 0) {            
            // Uses the "#.##" pattern, so values show at most two decimals; the total and balance
            // fields are read-only and only this handler fills them.
            montoPrestamo.setText(Gt.FormatValue("#.##", ((beansDescuentosEmpleado)correlativo.getSelectedItem()).getMonto()));
            saldo.setText(Gt.FormatValue("#.##", ((beansDescuentosEmpleado)correlativo.getSelectedItem()).getSaldo()));
            // With the checkbox selected the proposed payment is twice the installment, for
            // example an installment of 150 gives 300; otherwise it is the installment itself. The
            // user can still edit montoAbono before saving.
            if(chkCalculoMensual.isSelected())
                montoAbono.setText(Gt.FormatValue("#.##", ((beansDescuentosEmpleado)correlativo.getSelectedItem()).getMontoCuota() * 2));
            else
                montoAbono.setText(Gt.FormatValue("#.##", ((beansDescuentosEmpleado)correlativo.getSelectedItem()).getMontoCuota()));
        }
    }

    private void chkCalculoMensual_itemStateChanged(ItemEvent e) {
        // The handler does not read its event, so passing null is enough to recompute the proposed
        // payment for the current selection; with the placeholder selected nothing changes.
        this.correlativo_actionPerformed(null);
    }
}
