/*
 * Lists the current company's compensation records in a read-only table and offers buttons to
 * create, edit, delete and preview them. The constructor fills the branch combo, builds the
 * widgets in jbInit, seeds both date pickers and then calls LoadTable. LoadTable rebuilds the
 * shared columns list from the database and reattaches dataModel, which reads that list live. The
 * edit, delete and preview handlers all map the selected table row to an entry of columns, so they
 * depend on the last LoadTable having run. Every filter change (date search, code or surname
 * keystroke, branch pick) ends in another LoadTable call.
 */
package Taltavio;

import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.DateFormatRenderer;
import Tools.GeneralTools;
import Tools.NumberRenderer;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class taltavioAdministrador extends JFrame {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Shared by every query, the report call and the dialogs opened from here; the frame never
     * opens or closes it.
     */
    private Connection conn = null;
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private String IdUsuario = "";
    /**
     * Row store behind dataModel: LoadTable clears and refills it, and the action handlers index
     * into it with the model index of the selected row, so its order must match the table's model
     * rows.
     */
    ArrayList<beanDatos> columns = new ArrayList<>();
    /**
     * Table model that reads columns on every call, so refilling the list changes what the table
     * shows without copying data into the model.
     */
    TableModel dataModel = new AbstractTableModel () {
              String[] colNames = {"No.Indem.", "Fecha", "Codigo", "Empleado", "Tipo", "Desde", "Hasta", "Monto", "Estado" };

              public int getColumnCount() { return colNames.length; }

              public int getRowCount() { return columns.size(); }

              // Column index maps to a bean getter in the same order as colNames; any other index
              // yields an empty string.
              public Object getValueAt(int row, int col) {
              beanDatos bean = columns.get( row );
                if ( col == 0 ) {
                  return bean.getIdIndemnizacion();
            } else if ( col == 1 ) {
                  return bean.getFechaPago();
                } else if ( col == 2 ) {
                  return bean.getIdEmpleado();
                } else if ( col == 3 ) {
                  return bean.getNombreEmpleado();
                } else if ( col == 4 ) {
                  return bean.getTipoIndemnizacion();
                } else if ( col == 5 ) {
                  return bean.getFechaInicio();
                } else if ( col == 6 ) {
                  return bean.getFechaFin();
                } else if ( col == 7 ) {
                  return bean.getTotal();
                } else if ( col == 8 ) {
                  return bean.getEstado();
                }
                return "";
              }

              public String getColumnName(int column) { return colNames[column]; }

              // The column class comes from the first row's value, so dates and the Double total
              // reach type-based renderers; a null in row 0 falls back to String.
              public Class getColumnClass(int c) { return getValueAt(0, c) == null ? String.class : getValueAt(0, c).getClass(); }

              // Every cell is read-only; edits go through the edit dialog instead, and setValueAt
              // below discards any value.
              public boolean isCellEditable(int row, int col) { return false; }

              public void setValueAt(Object aValue, int row, int column) { }
            };
    private JTable jTable1 = new JTable();
    private JLabel jLabel2 = new JLabel();
    private JTextField Codigo = new JTextField();
    private JTextField Apellidos = new JTextField();
    private JButton jButton4 = new JButton();
    private JButton jButton6 = new JButton();
    Icon agregar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/money_envelope_add.png"));
    Icon anular = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/money_envelope_delete.png"));
    Icon eliminar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/money_envelope_edit.png"));
    Icon imprimir = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/printer2.png"));
    /**
     * Set by the selection listener on the first real selection event; until then it stays null,
     * which is why LoadTable checks it before clearing the selection.
     */
    private ListSelectionModel lsm = null;
    ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    private JLabel jLabel3 = new JLabel();
    private JButton jButton5 = new JButton();
    private JButton jButton7 = new JButton();
    private JLabel jLabel4 = new JLabel();
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    /**
     * Both pickers use the zero-padded yyyy/MM/dd pattern, so their text sorts in date order as
     * plain strings; the search check and the SQL range both rely on that.
     */
    private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");

    /**
     * The connection and user id must be set before anything else, because the branch loader, the
     * date helper and LoadTable all read them.
     */
    public taltavioAdministrador(Connection conn, String IdUsuario ) {
        try {
            this.conn = conn;
            this.IdUsuario = IdUsuario;
            // Runs before jbInit, so the branch combo is filled before its action listener exists
            // and filling it starts no query.
            Gt.loadSucursalesPorEmpresa(conn,sucursal,"- Todas -");
            jbInit();
            setResizable(false);
            // The start picker gets the value of Gt.ObtenerFecha(-30, conn) and the end picker
            // that of Gt.ObtenerFecha(0, conn), so the first LoadTable below already has a date
            // range to filter on.
            fechaInicio.setText(Gt.ObtenerFecha(-30,conn));
            fechaFin.setText(Gt.ObtenerFecha(0,conn));
            LoadTable();
            jLabel4.setText(Gt.nombreTipoEstablecimiento(conn,GeneralTools.getIdEmpresa()));
            setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
            Gt.centerFrame(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        jButton4.setIcon(agregar);
        // With a null layout, every component added to the content pane below needs explicit
        // bounds; the header panel instead places its children by XYConstraints.
        getContentPane().setLayout(null);
        setSize(new Dimension(1099, 588));
        setTitle(Gt.getNombreEmpresa()+" -  Administracion de Taltavio");
        jPanel1.setBounds(new Rectangle(5, 5, 1080, 65));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
        jLabel1.setText("Codigo:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setText("Buscar");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              jButton1_actionPerformed(e);
            }
          });
        jScrollPane1.setBounds(new Rectangle(5, 75, 1080, 405));
        // The pickers' text fields are locked, so dates can only come from the picker and keep the
        // fixed pattern used in the query.
        fechaInicio.setTextFieldEditable(false);
        fechaInicio.setTextFont(new Font("Tahoma", Font.PLAIN,13));
        fechaInicio.setLabelPreferedSize(new Dimension(0, 0));
        fechaInicio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaInicio.setTextFieldEditable(false);
        fechaFin.setTextFieldEditable(false);
        fechaFin.setTextFont(new Font("Tahoma", Font.PLAIN,13));
        fechaFin.setLabelPreferedSize(new Dimension(0, 0));
        fechaFin.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaFin.setTextFieldEditable(false);
        jPanel1.add(fechaInicio, new XYConstraints(88, 8, 110, 20));
        jPanel1.add(fechaFin, new XYConstraints(268, 8, 110, 20));
        jTable1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
              jTable1_mouseClicked(e);
            }
          });
        jPanel1.add(jLabel8, new XYConstraints(3, 8, 80, 15));
        jPanel1.add(jLabel9, new XYConstraints(203, 13, 80, 15));
        jPanel1.add(sucursal, new XYConstraints(88, 33, 290, 20));
        jPanel1.add(jLabel4, new XYConstraints(3, 33, 80, 15));
        jPanel1.add(Apellidos, new XYConstraints(598, 8, 390, 20));
        jPanel1.add(Codigo, new XYConstraints(438, 8, 90, 20));
        jPanel1.add(jLabel2, new XYConstraints(538, 13, 80, 15));
        jPanel1.add(jButton1, new XYConstraints(993, 8, 75, 20));
        jPanel1.add(jLabel1, new XYConstraints(388, 13, 80, 15));
        jScrollPane1.getViewport().add(jTable1, null);
        getContentPane().add(jButton7, null);
        getContentPane().add(jButton5, null);
        getContentPane().add(jLabel3, null);
        getContentPane().add(jScrollPane1, null);
        getContentPane().add(jPanel1, null);
        getContentPane().add(jButton4, null);
        getContentPane().add(jButton6, null);
        // Taken from the table now and given its listener further down; it belongs to the table
        // itself, so it survives the setModel calls in LoadTable.
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jButton6.setIcon(imprimir);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              jButton6_actionPerformed(e);
            }
          });
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              jButton4_actionPerformed(e);
            }
          });
        jButton4.setMargin(new Insets(2,2,2,2));
        jButton6.setMargin(new Insets(2,2,2,2));
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton6.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton6.setText(Gt.Underline("Vista<br>Previa",1));
        jButton6.setBounds(new Rectangle(230, 485, 70, 65));
        jButton6.setMnemonic('V');
        jButton4.setText(Gt.Underline("Nueva<br>Indemniz.",1));
        jButton4.setBounds(new Rectangle(5, 485, 70, 65));
        jButton4.setMnemonic('N');
        // Each key release in either text field starts a full reload, so the list narrows as the
        // user types.
        Apellidos.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
              jTextField2_keyReleased(e);
            }
          });
        Codigo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
              jTextField1_keyReleased(e);
            }
          });
        Apellidos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Apellidos:");
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        rowSM.addListSelectionListener(new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {
              //Ignore extra messages.
              if (e.getValueIsAdjusting()) {
                return;
              }
              // Stored in a field so LoadTable can later clear the selection after a reload.
              lsm = (ListSelectionModel)e.getSource();
              if (lsm.isSelectionEmpty()) {
                  System.out.println("No rows are selected.");
              } else {
                  TableModel model1 =  jTable1.getModel();
                  int selectedRow = lsm.getMinSelectionIndex();
                  // Column 7 is the Monto total; it is read through the current model only for the
                  // console trace.
                  Object data = model1.getValueAt(selectedRow,7);
                  System.out.println("Row " + selectedRow
                                     + " is now selected. value = " + data );
              }
          }
        });
        jLabel9.setText("Fecha Fin:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Fecha Inicio:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel4.setText("Sucursal:");
        // Choosing a branch reloads at once; the handler skips the reload when the combo is empty.
        sucursal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              sucursal_actionPerformed(e);
            }
          });
        jButton7.setIcon(agregar);
        jButton7.setMargin(new Insets(2,2,2,2));
        jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton7.setText(Gt.Underline("Editar<br>Indemniz.",1));
        jButton7.setBounds(new Rectangle(80, 485, 70, 65));
        jButton7.setMnemonic('E');
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              jButton7_actionPerformed(e);
            }
          });
        jButton5.setText(Gt.Underline("Borrar<br>Indemniz.",1));
        jButton5.setToolTipText(null);
        jButton5.setIcon(anular);
        jButton5.setMargin(new Insets(2,2,2,2));
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton5.setBounds(new Rectangle(155, 485, 70, 65));
        jButton5.setMnemonic('B');
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              jButton5_actionPerformed(e);
            }
          });
        jLabel3.setText("jLabel3");
        jLabel3.setBounds(new Rectangle(305, 485, 780, 65));
        jLabel3.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel3.setIcon(layer);
    }
    /**
     * Builds the filtered query, runs it, refills columns and reattaches dataModel with its
     * renderers. Conditions are joined in a fixed order: date range and company always, then code,
     * surname and branch only when set.
     */
    public void LoadTable(){
        PreparedStatement stmt = null;
        try {
          String sql = "";
          // Only taltavio of the current empresa are listed, within the picker dates,
          // joined to employee and type.
          sql = "SELECT a.*," +
                "CASE a.ACTIVO WHEN 'A' THEN 'Activo' ELSE 'Suspendido' END as estado ," +
                "CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE, tipo.nombre_tipo_indemnizacion " +
                "FROM per_taltavio a, per_empleados_admon b, per_taltavio_tipos tipo " +
                "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO " +
                "and   a.por_despido = tipo.id_tipo_indemnizacion " +
                "and   a.FECHA_PAGO >= '"+fechaInicio.getText()+"' "+
                "and   a.FECHA_PAGO <= '"+fechaFin.getText()+"' "+
                "and   a.id_empresa = "+Gt.getIdEmpresa()+" "+
                "";
          // An empty field adds no condition, so blank code and surname fields list every employee
          // in the range.
          if(Codigo.getText().length()>0)
            sql+="AND a.ID_EMPLEADO LIKE ? ";
          if(Apellidos.getText().length()>0)
            sql+="AND b.APELLIDOS_EMPLEADO LIKE ? ";
          // Index 0 adds no branch filter; any later index filters by the id of the selected
          // beansGenericoString.
          if(sucursal.getSelectedIndex()>0)
            sql+="and   a.ID_SUCURSAL = "+((beansGenericoString) sucursal.getSelectedItem()).getId()+" ";
          sql+=" order by a.FECHA_pago desc,b.APELLIDOS_EMPLEADO";
          stmt = conn.prepareStatement(sql);
          // user-typed filters are bound as parameters
          int param = 1;
          if(Codigo.getText().length()>0)
            stmt.setString(param++, "%"+Codigo.getText()+"%");
          if(Apellidos.getText().length()>0)
            stmt.setString(param++, "%"+Apellidos.getText()+"%");
          ResultSet rs = stmt.executeQuery();
          // The list is emptied only after the query succeeds. If the query throws, the previous
          // rows stay on screen and the error is shown.
          columns.clear();
          while (rs.next()) {
            beanDatos bean = new beanDatos();
            bean.setIdIndemnizacion(rs.getLong("id_indemnizacion"));
            bean.setFechaPago(rs.getDate("fecha_pago"));
            bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
            bean.setNombreEmpleado(rs.getString("NOMBRE"));
            bean.setFechaInicio(rs.getDate("fecha_inicio"));
            bean.setFechaFin(rs.getDate("fecha_fin"));
            // The shown amount is the sum of three columns, for example 1000 + 250 + 83.33 gives
            // 1333.33. Null SQL values read as 0 through getDouble.
            bean.setTotal(rs.getDouble("monto") + rs.getDouble("monto_vacacion") + rs.getDouble("monto_aguinaldo"));
            bean.setTipoIndemnizacion(rs.getString("nombre_tipo_indemnizacion"));
            bean.setEstado(rs.getString("estado"));
            columns.add(bean);
          }
          rs.close();
          stmt.close();
          // Setting the model rebuilds the table's columns in Swing by default, which drops
          // earlier renderers and widths, so the adjustments below must be applied again after
          // every load.
          jTable1.setModel(dataModel);
          Gt.ajustarColumnasTablas(jTable1);
          // Columns are found by their header text, so renaming an entry in colNames stays
          // consistent because the name is read back from the table.
          jTable1.getColumn( jTable1.getColumnName(3) ).setPreferredWidth(300);
          jTable1.getColumn( jTable1.getColumnName(1)).setCellRenderer(new DateFormatRenderer());
          jTable1.getColumn( jTable1.getColumnName(5)).setCellRenderer(new DateFormatRenderer());
          jTable1.getColumn( jTable1.getColumnName(6)).setCellRenderer(new DateFormatRenderer());
          jTable1.getColumn( jTable1.getColumnName(7)).setCellRenderer(NumberRenderer.getCurrencyRenderer());
          jTable1.setRowHeight(20);
          jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
          // Clears any selection left from before the reload, so a stale row index cannot point at
          // a different record.
          if(lsm!=null)
          lsm.clearSelection();
        }catch(SQLException e) {
              System.out.println(e);
              Ap.GetMessage(e.toString(), 1, "");
      } finally {
          // Closes the statement on both paths; the result set is closed only on the success path
          // above.
          GeneralTools.cerrar(stmt);
      }
    }

    private void jButton1_actionPerformed(ActionEvent e) {
      // The dates are compared as strings. Because the zero-padded year/month/day pattern sorts
      // like the calendar, a start after the end compares greater than 0 and stops the search
      // before any query runs.
      if(fechaInicio.getText().compareTo(fechaFin.getText())>0){
      Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.",1,"");
      return;
      }
      LoadTable();
    }
    /**
     * Marks the selected record inactive by setting ACTIVO to 'I'. LoadTable shows any value other
     * than 'A' as Suspendido, so the row stays listed under that state.
     */
    private void anularIndemnizacion(){
      // Works on the view row mapped to a model index, so it needs a selected row; callers check
      // that first.
      beanDatos bean = columns.get(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()));
      String sql = "UPDATE per_taltavio sET ACTIVO = 'I' WHERE id_indemnizacion = "+bean.getIdIndemnizacion();
      try {
        Statement stmt = conn.createStatement();
        stmt.executeUpdate(sql);
        stmt.close();
      } catch (Exception e) {
        System.out.println(e);
        Ap.GetMessage("Se produjo un error.", 1, "Error");
      }
    }
    /**
     * Asks for confirmation, then runs the update and reloads so the Estado column shows the new
     * state.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
      if(jTable1.getSelectedRow()<0){
      Ap.GetMessage("Debe de seleccionar una indemnizacion a Anular.",2,"");
      return;
      }
      // GetMessage with type 4 is used as a yes/no prompt; only a true answer proceeds.
      if(Ap.GetMessage("Esta Seguro que desea ANULAR la Indemnizacion ?",4,"Confirmacion")){
      anularIndemnizacion();
      LoadTable();
      }
    }
    private void jTextField1_keyReleased(KeyEvent e) {
      LoadTable();
    }
    private void jTextField2_keyReleased(KeyEvent e) {
      LoadTable();
    }
    private void Estado_actionPerformed(ActionEvent e) {
      LoadTable();
    }
    /**
     * Permission option 541 gates creating a record; when the check fails, nothing opens.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
       if(!FrameSolriMex.s.ValidarOpcion("541", IdUsuario, conn,true, false))
            return;
      // An empty last argument opens the dialog for a new record, while the edit handler passes
      // the record id in that place.
      taltavioNuevo ad = new taltavioNuevo(this,"",true,conn,"");
      ad.setVisible(true);ad.FechaPago.grabFocus();
    }
    /**
     * Permission option 544 gates the preview. The selected record's id is the only report
     * parameter, passed under the key idIndemnizacion.
     */
    private void jButton6_actionPerformed(ActionEvent e) {
      if(!FrameSolriMex.s.ValidarOpcion("544", IdUsuario, conn,true, false))
            return;
      if(jTable1.getSelectedRow()<0){
      Ap.GetMessage("Debe de seleccionar una indemnizacion a Imprimir.",2,"");
      return;
      }
      beanDatos bean = columns.get(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()));
      ReportManager rm = new ReportManager();
      Map<String,Object> map = new HashMap<String,Object>();
      map.put("idIndemnizacion", bean.getIdIndemnizacion());
      try {
        // The report name depends on the connection's catalog: one specific catalog uses a
        // dismissal layout when Gt.esIndemnizacionDespido is true and a detail layout otherwise,
        // while any other catalog always uses the generic detail report.
        if (conn.getCatalog().equals("wingserp14_creditosnave") && !Gt.esIndemnizacionDespido(conn,
            bean.getIdIndemnizacion().toString()))
        {
          rm.ExecuteReport("ReporteIndemnizacionDetalleNave","Vista",map,conn,2);
        }
        else if (conn.getCatalog().equals("wingserp14_creditosnave")) {
          rm.ExecuteReport("ReporteIndemnizacionDespidoNave","Vista",map,conn,2);
        } else
          rm.ExecuteReport("ReporteIndemnizacionDetalle","Vista",map,conn,2);
      } catch (SQLException f) {
        f.printStackTrace();
        Ap.GetMessage("Se produjo un error.", 1, "Error");
      }
    }
    /**
     * Permission option 542 gates editing. It also serves double clicks, which pass a null event
     * that this method never reads.
     */
    private void jButton7_actionPerformed(ActionEvent e) {
     if(!FrameSolriMex.s.ValidarOpcion("542", IdUsuario, conn,true, false))
          return;
      if(jTable1.getSelectedRow()<0){
      Ap.GetMessage("Debe de seleccionar una indemnizacion a editar.",2,"");
      return;
      }
      beanDatos bean = columns.get(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()));
      // Passing the record id as a string makes the same dialog class load and edit that record
      // instead of creating one.
      taltavioNuevo ad = new taltavioNuevo(this,"",true,conn,bean.getIdIndemnizacion().toString());
      ad.setVisible(true);
      ad.FechaPago.grabFocus();
    }
    /**
     * Permission option 543 gates deletion. A selection and a confirmation are both required
     * before the delete, and the list is reloaded afterward so the removed row disappears.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
     if(!FrameSolriMex.s.ValidarOpcion("543", IdUsuario, conn,true, false))
          return;
      if(jTable1.getSelectedRow()<0){
      Ap.GetMessage("Debe de seleccionar una indemnizacion a eliminar.",2,"");
      return;
      }
      if(Ap.GetMessage("Esta Seguro que desea ELIMINAR la Indemnizacion ?",4,"Confirmacion")){
      eliminarIndemnizacion();
      LoadTable();
      }
    }
    /**
     * Removes the record and runs PLANILLAS_ALTAS_BAJAS for its employee in one transaction, so
     * both steps commit together or both roll back.
     */
    private void eliminarIndemnizacion() {
      beanDatos bean = columns.get(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()));
      String sql = "DELETE FROM per_taltavio wHERE id_indemnizacion = "+bean.getIdIndemnizacion();
      Statement stmt = null;
      CallableStatement cs = null;
      try {
        // Opens the transaction before the delete, so the procedure call below runs in the same
        // unit of work.
        Gt.START_TRANSACTION(conn);
        stmt = conn.createStatement();
        stmt.executeUpdate(sql);
        stmt.close();
        cs = conn.prepareCall("{call PLANILLAS_ALTAS_BAJAS(?)}");
        // The procedure receives the Codigo of the selected row. The row is
        // still selected because the table is reloaded only after this method returns.
        cs.setString(1,bean.getIdEmpleado().toString());
        cs.execute();
        cs.close();
        Gt.COMMIT(conn);
      } catch (Exception e) {
        // Any failure in the delete or the procedure rolls back both steps, and the user sees a
        // generic error message.
        Gt.ROLLBACK(conn);
        System.out.println(e);
        Ap.GetMessage("Se produjo un error.", 1, "Error");
      } finally {
        GeneralTools.cerrar(stmt);
        GeneralTools.cerrar(cs);
      }
    }

    private void jTable1_mouseClicked(MouseEvent e) {
      // Only a double click opens the editor; single clicks just change the selection.
      if(e.getClickCount()==2){
        jButton7_actionPerformed(null);
      }
    }

    private void sucursal_actionPerformed(ActionEvent e) {
      // Skips the reload while the combo has no items.
      if(sucursal.getItemCount()>0){
        LoadTable();
      }
    }
    /**
     * One table row: the values LoadTable copies from the query, with total already summed from
     * the three amount columns. Being an inner class, it is created only from this frame's code.
     */
    private class beanDatos {
        /**
         * A boxed Long, because handlers call toString on it for the edit dialog and the report
         * check.
         */
        private Long idIndemnizacion;
        private Date fechaPago;
        private String idEmpleado;
        private String nombreEmpleado;
        private Date fechaInicio;
        private Date fechaFin;
        /**
         * Holds the summed amount shown in the Monto column, where the currency renderer formats
         * it.
         */
        private Double total;
        private String tipoIndemnizacion;
        /**
         * Holds the text label the query derives from ACTIVO ('A' gives Activo, anything else
         * Suspendido), not the raw code.
         */
        private String estado;

        public beanDatos() {
        }

        public Long getIdIndemnizacion() {
          return idIndemnizacion;
        }

        public void setIdIndemnizacion(Long idIndemnizacion) {
          this.idIndemnizacion = idIndemnizacion;
        }

        public Date getFechaPago() {
          return fechaPago;
        }

        public void setFechaPago(Date fechaPago) {
          this.fechaPago = fechaPago;
        }

        public String getIdEmpleado() {
          return idEmpleado;
        }

        public void setIdEmpleado(String idEmpleado) {
          this.idEmpleado = idEmpleado;
        }

        public String getNombreEmpleado() {
          return nombreEmpleado;
        }

        public void setNombreEmpleado(String nombreEmpleado) {
          this.nombreEmpleado = nombreEmpleado;
        }

        public Date getFechaInicio() {
          return fechaInicio;
        }

        public void setFechaInicio(Date fechaInicio) {
          this.fechaInicio = fechaInicio;
        }

        public Date getFechaFin() {
          return fechaFin;
        }

        public void setFechaFin(Date fechaFin) {
          this.fechaFin = fechaFin;
        }

        public Double getTotal() {
          return total;
        }

        public void setTotal(Double total) {
          this.total = total;
        }

        public String getTipoIndemnizacion() {
          return tipoIndemnizacion;
        }

        public void setTipoIndemnizacion(String tipoIndemnizacion) {
          this.tipoIndemnizacion = tipoIndemnizacion;
        }

        public String getEstado() {
          return estado;
        }

        public void setEstado(String estado) {
          this.estado = estado;
        }
      }
}
