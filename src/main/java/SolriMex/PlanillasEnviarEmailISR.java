/*
 * Builds a form for emailing renta constancias. The user picks an empresa, which reloads the
 * sucursales, types a periodo, and may narrow the run by employee and contract type. Enviar checks
 * the periodo, asks for confirmation and starts a background thread. The thread reads the form,
 * runs one aggregate query per employee for that periodo and gives each employee a codigo_renta.
 * For each row it puts the employee, the email and a fresh letterhead stream into a shared map and
 * calls envioCorreos.sendMailConstanciaRenta, advancing the progress bar. Errors go to the log tab
 * and to a dialog.
 */
package SolriMex;

import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.envioCorreos;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class PlanillasEnviarEmailISR extends JFrame {

    private JProgressBar barra = new JProgressBar();
    private JLabel logLabel = new JLabel();
    private Connection conn;
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private String idPlanilla;
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextArea log = new JTextArea();
    private JPanel jPanel1 = new JPanel();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JTextField txtCodEmpleado = new JTextField();
    private JButton jButton1 = new JButton();
    private JComboBox cmbEmpresa = new JComboBox();
    private JComboBox cmbSucursal = new JComboBox();
    private JTextField txtPeriodo = new JTextField();
    private JComboBox cmbTipoContrato = new JComboBox();
    private JLabel jLabel6 = new JLabel();
    private JButton jButton2 = new JButton();
    /**
     * The image is loaded when the field is initialized, from a resource path relative to this
     * class's package.
     */
    private Icon enviarIcon = new ImageIcon(this.getClass().getResource("Imagenes/mail_attachment.png"));
    private JLabel jLabel7 = new JLabel();

    /**
     * jbInit registers the cmbEmpresa listener before the combos are filled. Loading or selecting
     * an empresa here can therefore trigger Empresa_actionPerformed and fill cmbSucursal.
     */
    public PlanillasEnviarEmailISR(Connection conn) {
        try {
            this.idPlanilla = idPlanilla;
            this.conn = conn;
            jbInit();
            this.setResizable(false);

            setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
            Gt.centerFrame(this);

            // The "- Elija -" placeholder becomes index 0. The index-0 checks in the handlers rely
            // on this.
            Gt.loadEmpresas(conn, cmbEmpresa, "- Elija -");
            // The order matters because enviarConstancias reads the index: 0 means every contract,
            // 1 means codigo_renta '11', and 2 means any other code.
            cmbTipoContrato.addItem("---Todos---");
            cmbTipoContrato.addItem("Honorarios");
            cmbTipoContrato.addItem("Fijos");

            // The selection is made with a bean that carries only the current company id and empty
            // strings for its other fields.
            cmbEmpresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(), "", "", ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Uses absolute positions. The criteria panel is on top, then the bar, the status label
        // and the log tab, with the Enviar button and the image label along the bottom.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(400, 442));
        this.setTitle("Envio de Constancias de ISR por correo");
        barra.setBounds(new Rectangle(10, 140, 380, 35));
        barra.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        barra.setStringPainted(true);
        logLabel.setText("Iniciando Proceso");
        logLabel.setBounds(new Rectangle(10, 180, 380, 15));
        logLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTabbedPane1.setBounds(new Rectangle(10, 200, 375, 135));
        jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        log.setWrapStyleWord(true);
        log.setLineWrap(true);
        log.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        log.setEditable(false);
        jPanel1.setBounds(new Rectangle(10, 10, 380, 125));
        jPanel1.setLayout(null);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jLabel1.setText("Empresa:");
        jLabel1.setBounds(new Rectangle(5, 15, 75, 15));
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Sucursal:");
        jLabel2.setBounds(new Rectangle(5, 40, 130, 15));
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Periodo:");
        jLabel3.setBounds(new Rectangle(5, 65, 105, 15));
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Empleado:");
        jLabel4.setBounds(new Rectangle(5, 90, 105, 15));
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel5.setText("Tipo Contrato:");
        jLabel5.setBounds(new Rectangle(190, 90, 100, 15));
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        txtCodEmpleado.setBounds(new Rectangle(80, 85, 85, 20));
        txtCodEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setText("...");
        jButton1.setBounds(new Rectangle(165, 85, 20, 20));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        cmbEmpresa.setBounds(new Rectangle(80, 10, 295, 20));
        cmbEmpresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        cmbSucursal.setBounds(new Rectangle(80, 35, 295, 20));
        cmbSucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        txtPeriodo.setBounds(new Rectangle(80, 60, 85, 20));
        txtPeriodo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        cmbTipoContrato.setBounds(new Rectangle(280, 85, 95, 20));
        cmbTipoContrato.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel6.setText("(Opcional)");
        jLabel6.setBounds(new Rectangle(20, 105, 65, 15));
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.ITALIC, 9));
        jButton2.setText("Enviar");
        jButton2.setBounds(new Rectangle(10, 340, 75, 21));
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // This setSize replaces the height of 21 set by setBounds, giving a 75x70 button that
        // matches the 70-high image label beside it.
        jButton2.setSize(new Dimension(75, 70));
        jButton2.setIcon(enviarIcon);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jLabel7.setBounds(new Rectangle(90, 340, 295, 70));
        jLabel7.setBorder(BorderFactory.createLineBorder(SystemColor.windowText, 1));
        jLabel7.setSize(new Dimension(295, 70));
        jLabel7.setIcon(new ImageIcon(this.getClass().getResource(GeneralTools.LAYER)));
        jScrollPane1.getViewport().add(log, null);
        jTabbedPane1.addTab("Log de Errores", jScrollPane1);
        jPanel1.add(jLabel6, null);
        jPanel1.add(cmbTipoContrato, null);
        jPanel1.add(txtPeriodo, null);
        jPanel1.add(cmbSucursal, null);
        jPanel1.add(cmbEmpresa, null);
        jPanel1.add(jButton1, null);
        jPanel1.add(txtCodEmpleado, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(jLabel4, null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(jLabel1, null);
        this.getContentPane().add(jLabel7, null);
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(jTabbedPane1, null);
        this.getContentPane().add(logLabel, null);
        this.getContentPane().add(barra, null);
        // The listener is added last, after every component is placed.
        cmbEmpresa.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Empresa_actionPerformed(e);

            }
        });

    }

    /**
     * Index 0 is the placeholder, so choosing it leaves the sucursal list unchanged. Any other
     * empresa clears the list and reloads it with "- Todas -" at index 0.
     */
    private void Empresa_actionPerformed(ActionEvent e) {
        if (cmbEmpresa.getSelectedIndex() > 0) {
            cmbSucursal.removeAllItems();
            Gt.loadSucursalesPorEmpresa(conn, cmbSucursal, "- Todas -", ((beansEmpresas) cmbEmpresa.getSelectedItem()).getId());
        }
    }

    /**
     * An empresa is required before the picker opens. txtCodEmpleado is passed in to receive the
     * chosen code, while the other text fields are throwaway instances. With a sucursal chosen,
     * the picker gets that id; otherwise LoadTable is called directly.
     */
    private void jButton1_actionPerformed(ActionEvent e) {

        if (cmbEmpresa.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de elegir la empresa.", 1, "Error");
            return;
        }

        ListaEmpleadosAdmon le = new ListaEmpleadosAdmon(this, "", true, conn, txtCodEmpleado,
                new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(),
                new JTextField(), "1,2", new JTextField(), new JTextField());
        le.setIdEmpresa(((beansEmpresas) cmbEmpresa.getSelectedItem()).getId());
        if (cmbSucursal.getSelectedIndex() > 0) {
            le.setSucursal(((beansGenericoString) cmbSucursal.getSelectedItem()).getId());
        } else {
            le.LoadTable();
        }
        le.setVisible(true);

    }

    private void jButton2_actionPerformed(ActionEvent e) {
        // The periodo is the only field checked here. GetMessage with type 4 returns false when
        // the user declines, and the send is then cancelled. Each confirmed click starts a new
        // thread.
        if (txtPeriodo.getText().equals("")) {
            Ap.GetMessage("Debe escribir un periodo", 1, "Error");
            return;
        }

        String mensaje = "<html><h2>Confirmacion</h2><hr><p>Las constancias de renta seran enviadas a los correos electronicos de cada empleado.<br>¿Desea continuar?</p></html>";
        if (!Ap.GetMessage(mensaje, 4, "Confirmacion")) {
            return;
        }

        (new ejecutarEnvios()).start();

    }

    /**
     * The form values are read when the thread runs, not when the button is clicked.
     */
    public class ejecutarEnvios extends Thread {

        envioCorreos mc = new envioCorreos(conn);

        ejecutarEnvios() {
        }

        private void enviarConstancias() {

            String periodo = txtPeriodo.getText();

            // An empty code makes the query's CASE compare a.id_empleado with itself, so every
            // employee in the filter is included.
            String idEmpleado = "";
            if (txtCodEmpleado.getText().length() > 0) {
                idEmpleado = txtCodEmpleado.getText();
            }

            String nombreEmpresa = ((beansEmpresas) cmbEmpresa.getSelectedItem()).getNombre();
            String idEmpresa = ((beansEmpresas) cmbEmpresa.getSelectedItem()).getId();

            // Index 0 ("- Todas -") becomes "0", and the query's CASE then reduces to
            // c.id_sucursal = c.id_sucursal. nombreSucursal is taken from the selected item even
            // at index 0.
            String idSucursal = cmbSucursal.getSelectedIndex() == 0 ? "0" : ((beansGenericoString) cmbSucursal.getSelectedItem()).getId();
            String nombreSucursal = ((beansGenericoString) cmbSucursal.getSelectedItem()).getNombre();

            // The clause is appended after the outer GROUP BY and also stored in the map. The
            // single space at index 0 adds no filter.
            String tipoContrato = " ";
            if (cmbTipoContrato.getSelectedIndex() > 0) {
                if (cmbTipoContrato.getSelectedIndex() == 1) {
                    tipoContrato = " HAVING codigo_renta='11' ";
                } else {
                    tipoContrato = " HAVING codigo_renta<>'11' ";
                }
            }

            InputStream membreteAlto = null;
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                // The selected empresa's letterhead stream is fetched from the FrameSolriMex image
                // map before the query. It is closed once the count is taken, and a new stream is
                // opened for each employee.
                membreteAlto = FrameSolriMex.getMapImagenes().get(((beansEmpresas) cmbEmpresa.getSelectedItem()).getId()).getImagenMembreteAlto().getBinaryStream();
                logLabel.setText("Consultando informacion ...");

                // The inner query sums per employee. Quavovio come only from type 5 planillas.
                // Ingresos come from the other types minus bono, AFP and ISSS. Bonos exclude
                // bono_tdl_3, and indemnizacion is always 0. The outer query gives '11' when ten
                // percent of the income total minus the withheld renta rounds to zero. For
                // example, 1000 of income with 100 withheld gives 0 and '11'; with 80 withheld it
                // gives 20 and '01'.
                String sql = "SELECT ID_EMPLEADO, EMAIL, IF(ROUND((SUM(quavovio + total_ingresos + bonos + indemnizacion)*0.10)-SUM(renta),2)=0,'11', '01') AS codigo_renta\n"
                        + "        FROM (\n\n"
                        + "SELECT c.ID_EMPLEADO, c.EMAIL,       \n"
                        + "       SUM(CASE b.id_tipo_planilla WHEN 5 THEN a.aguinaldo+a.aguinaldo_otros ELSE 0 END) AS quavovio,\n"
                        + "       SUM(CASE b.id_tipo_planilla WHEN 5 THEN 0 ELSE a.total_ingresos - a.bono -a.AFP -a.ISSS END) AS total_ingresos,\n"
                        + "       SUM(a.bono - a.bono_tdl_3) AS bonos,\n"
                        + "       0 AS indemnizacion,\n"
                        + "       SUM(a.isss) AS isss,\n"
                        + "       SUM(a.afp) AS afp,\n"
                        + "       SUM(a.renta + a.renta_aguinaldo) AS renta       \n"
                        + "FROM per_planillas_admon a, per_planillas b, per_empleados_admon c, per_empresas d, per_configuraciones e,\n"
                        + "     far_sucursales f\n"
                        + "WHERE a.id_planilla = b.id_planilla\n"
                        + "AND   a.id_empleado = c.id_empleado\n"
                        + "AND   b.id_empresa = d.id_empresa\n"
                        + "AND   d.id_empresa = e.id_empresa\n"
                        + "AND   c.id_sucursal = f.id_sucursal\n"
                        + "AND   b.id_empresa = " + idEmpresa + " "
                        + "AND   c.id_sucursal = CASE " + idSucursal + " WHEN 0 THEN c.id_sucursal ELSE " + idSucursal + " END\n"
                        + "AND   MID(b.fecha_fin,1,4) = ?\n"
                        + "AND   a.id_empleado = CASE ? WHEN '' THEN a.id_empleado ELSE ? END\n"
                        + "GROUP BY a.id_empleado\n"
                        + "\n"
                        + ") AS a\n"
                        + "WHERE 1=1 "
                        + " GROUP BY id_empleado "
                        + tipoContrato; 

                // Periodo y empleado vienen de campos de texto: se pasan como parametros
                stmt = conn.prepareStatement(sql);
                // Parameter 1 is compared with the first four characters of fecha_fin. Parameters
                // 2 and 3 are the two sides of the employee CASE. For example, "" selects every
                // employee, while "123" keeps only a.id_empleado = '123'.
                stmt.setString(1, periodo);
                stmt.setString(2, idEmpleado);
                stmt.setString(3, idEmpleado);
                rs = stmt.executeQuery();
                if (rs != null) {
                    rs.beforeFirst();

                    // As in the count step of the pay-slip sender, the last row number sets the
                    // bar maximum. For example, 40 employees give 40, and the cursor is rewound
                    // before the loop.
                    rs.last();

                    barra.setMinimum(0);
                    barra.setMaximum(rs.getRow());

                    rs.beforeFirst();

                }

                membreteAlto.close();
                int i = 0;
                // A single raw map is shared across rows. The run-wide keys are set once here, and
                // the per-employee keys are overwritten on each pass.
                Map map = new HashMap();
                map.put("periodo", periodo);
                map.put("NombreEmpresa", nombreEmpresa);
                map.put("IdEmpresa", idEmpresa);
                map.put("idSucursal", idSucursal);
                map.put("nombreSucursal", nombreSucursal);
                map.put("tipoContrato", tipoContrato);
                // The extra nota key is added only when the connection's catalog name contains
                // "gca".
                if(conn.getCatalog().contains("gca"))
                    map.put("nota", "<b>Nota: El total de Ingresos gravados de la plataforma del Ministerio de Hacienda <br>no considera el descuento de ISSS.<b>");                
                
                while (rs.next()) {                    
                    // The label shows the employee being processed before that employee's send
                    // starts.
                    logLabel.setText("Empleado: " + rs.getString("ID_EMPLEADO") + " Correo: " + rs.getString("EMAIL"));

                    membreteAlto = FrameSolriMex.getMapImagenes().get(((beansEmpresas) cmbEmpresa.getSelectedItem()).getId()).getImagenMembreteAlto().getBinaryStream();
                    map.put("membreteAlto", membreteAlto);
                    map.put("idEmpleado", rs.getString("ID_EMPLEADO"));
                    map.put("email", rs.getString("EMAIL"));

                    mc.sendMailConstanciaRenta(conn, map, logLabel, log);
                    // The pre-increment makes the bar value equal the number of employees handled
                    // so far.
                    barra.setValue(++i);

                    // Each employee's stream is closed after that employee's send. The finally
                    // block closes whichever stream was assigned last.
                    membreteAlto.close();
                }
            } catch (Exception e) {
                // The message is appended without a newline. The loop ends, so employees after the
                // failing one are not sent.
                log.append(e.getMessage());
                Ap.GetMessage("Ocurrio un error durante el envio", 1, "Error");
            } finally {
                // The stream, the result set and the statement are each closed in their own try,
                // and any failure while closing is ignored.
                try {
                    if (membreteAlto != null) membreteAlto.close();
                } catch (Exception ex) {
                }
                try {
                    if (rs != null) rs.close();
                } catch (Exception ex) {
                }
                try {
                    if (stmt != null) stmt.close();
                } catch (Exception ex) {
                }
            }
        }

        @Override
        public void run() {
            enviarConstancias();
        }
    }
}
