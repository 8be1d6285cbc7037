/*
 * Builds the application's main window: a menu bar whose items each open a separate window for
 * personnel movements, payroll runs, catalogs, reports, tools or security, over a background image
 * that rescales with the frame. Most handlers first call s.ValidarOpcion with one or more option
 * codes for the current IdUsuario and return quietly when it yields false. Otherwise they
 * construct the target window with the shared connection, and often the user id, and show it. The
 * constructor stores the connection, user and image array in static fields, builds the menus in
 * jbInit, then starts background threads and loads company settings through the shared
 * GeneralTools instance. Closing the window closes the connection and ends the JVM.
 */
package SolriMex;

import SelsaVan.selsaVanAdministrador;

import Quavovio.quavovioAdministrador;

import Altas.altasAdministrador;

import Valnoro.valnoroAdministrador;

import EllaVex.beanImagenes;

import Capacitaciones.capacitacionesAdministrador;

import FensaRio.perFensaRioAdministrador;

import Cooperativa.cooperativaEmpleadosAdministrador;

import Descuentos.descuentosAdministrador;

import Ficheros.CatalogoSelsaVan;
import Ficheros.CatalogoAfp;
import Ficheros.CatalogoQuavovio;
import Ficheros.CatalogoAltas;
import Ficheros.CatalogoBajas;
import Ficheros.CatalogoCalculoRenta;
import Ficheros.CatalogoCapacitaciones;
import Ficheros.CatalogoCargoEmpleados;
import Ficheros.CatalogoConfiguraciones;
import Ficheros.CatalogoConfiguracionesBonos;
import Ficheros.CatalogoDepartamentosEmpleados;
import Ficheros.CatalogoDescuentos;
import Ficheros.CatalogoDiasFestivos;
import Ficheros.CatalogoEmpleadosAdmon;
import Ficheros.CatalogoEmpleadosAdmonExpedienteElectronico;
import Ficheros.CatalogoEmpleadosAdmonIeproes;
import Ficheros.CatalogoEmpleadosCamposExtras;
import Ficheros.CatalogoHorarios;
import Ficheros.CatalogoIdiomas;
import Ficheros.CatalogoSelsaZo;
import Ficheros.CatalogoTordevio;
import Ficheros.CatalogoNivelEducativo;
import Ficheros.CatalogoObnoFen;
import Ficheros.CatalogoParentescos;
import Ficheros.CatalogoProyectos;
import Ficheros.CatalogoSucursales;
import Ficheros.configuracionServidorSmtp;

import Herramientas.reporteF910;

import SelsaZo.selsaZoAdministrador;

import Tordevio.tordevioAdministrador;

import Taltavio.taltavioAdministrador;

import Listados.listadoEmpleadosAdmon;

import SolriVia.solriViaAdministrador;

import ObnoFen.obnoFenAdministrador;

import Permisos.SeguridadClase;

import Personal.DescuentosBonoAdministrador;
import Personal.FaltantesAplicacionBusqueda;
import Personal.FianzaAdministrador;
import Personal.SuspenderDescuento;

import Evvavan.evvavanAdministrador;

import Reportes.ReporteSelsaVan;
import Reportes.ReporteAltas;
import Reportes.ReporteValnoro;
import Reportes.ReporteBonificaciones;
import Reportes.ReporteConstanciaConsulta;
import Reportes.ReporteConstanciasRenta;
import Reportes.ReporteCotizacionesAFP;
import Reportes.ReporteCotizacionesISSS;
import Reportes.ReporteDescuentos;
import Reportes.ReporteDescuentosAplicados;
import Reportes.ReporteDescuentosEstadoCuentaEmpleado;
import Reportes.ReporteFSV;
import Reportes.ReporteFianzasEmpleados;
import Reportes.ReporteSelsaZo;
import Reportes.ReporteTordevio;
import Reportes.ReporteTaltavio;
import Reportes.ReporteIngresosDescuentosPorPlanilla;
import Reportes.ReporteNivelEndeudamiento;
import Reportes.ReporteOtrosQuavovio;
import Reportes.ReporteObnoFen;
import Reportes.ReporteRecalculo;
import Reportes.ReporteEvvavan;
import Reportes.ReporteTraslados;
import Reportes.ReporteVacaciones;
import Reportes.reporteHorasExtrasOtrosIngresos;
import Reportes.reporteRenta;

import Seguridad.AsignarEmpresas;
import Seguridad.AsignarOpciones;
import Seguridad.AsignarOpcionesPerfil;
import Seguridad.CatalogoPerfiles;
import Seguridad.CatalogoUsuarios;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import Traslados.trasladosAdministrador;

import Vacaciones.VacacionesAdministrador;
import Vacaciones.VacacionesClass;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * A JFrame subclass whose menu items are per-instance fields, while the connection, user id, image
 * data and helper objects are static. The static ones can be reached through the class name and
 * are shared by every instance.
 */
public class FrameSolriMex  extends JFrame
{
   /**
    * Each menu item is created empty as a field initializer. Its text, shortcut, icon and listener
    * are set in jbInit, and it appears only once jbInit adds it to a menu.
    */
   private JMenuItem menuPersonalAccionDisciplinaria = new JMenuItem();
   private JMenuItem menuPersonalObnoFen = new JMenuItem();
   private JMenuItem menuPersonalSuspensionDescuentosAdmin = new JMenuItem();
   private JMenuItem menuFicheroDocumentosAnexos = new JMenuItem();
   private JMenuItem menuPersonalVacaciones = new JMenuItem();
   private JMenuItem menuPersonalIndem = new JMenuItem();
   private JMenuItem menuPersonalSalir = new JMenuItem();
   private JMenuItem menuPersonalFianzas = new JMenuItem();
   private JMenu menuPersonal = new JMenu();
   private JMenuItem menuPlanillasPlanilla = new JMenuItem();
   private JMenuItem menuPlanillasPlanillaCheque = new JMenuItem();
   private JMenuItem menuPlanillasPlanillaPagoBancos = new JMenuItem();
   private JMenu menuFicheros = new JMenu();
   private JMenuItem menuFicherosAcciones = new JMenuItem();
   private JMenuItem menuFicherosAfp = new JMenuItem();
   private JMenuItem menuFicherosRenta = new JMenuItem();
   private JMenuItem menuFicherosRentaM = new JMenuItem();
   private JMenuItem menuFicherosRentaC = new JMenuItem();

   private JMenuItem menuFicherosClaseEmpleados = new JMenuItem();
   private JMenuItem menuFicherosEmpleados = new JMenuItem();
   private JMenuItem menuFicherosCamposExtraEmpleados = new JMenuItem();
   private JMenuItem menuFicherosDescuentos = new JMenuItem();
   private JMenuItem menuFicherosBonos = new JMenuItem();
   private JMenuItem menuFicherosEmails = new JMenuItem();
   private JMenuItem menuFicherosConfiguraciones = new JMenuItem();
   private JMenuItem menuFicherosQuavovio = new JMenuItem();
   private JMenu menuReportes = new JMenu();
   private JMenuItem menuReportesAcciones = new JMenuItem();
   private JMenuItem menuReportesImplementos = new JMenuItem();
   private JMenuItem menuReporteFSV = new JMenuItem();
   private JMenuItem menuReportesDescuentos = new JMenuItem();
   private JMenuItem menuReportesBonos = new JMenuItem();
   private JMenuItem menuReportesCotizacionesAFP = new JMenuItem();
   private JMenuItem menuReportesCotizacionesISSS = new JMenuItem();
   private JMenu menuPlanillas = new JMenu();
   private JMenuBar menuBar = new JMenuBar();
   /**
    * Shared JDBC connection, assigned in the constructor through this.conn. Because the field is
    * static, building a second frame replaces it for every reader of FrameSolriMex.conn. Handlers
    * pass it to each window they open, and this_windowClosing closes it.
    */
   public static Connection conn = null;
   private JLabel jLabel1 = new JLabel();
   /**
    * Default background image, loaded from the classpath relative to the SolriMex package.
    * this_componentResized falls back to it whenever imagenes[1] is null.
    */
   ImageIcon Principal = new ImageIcon(getClass().getResource("Imagenes/imagenWiploy.png"));
       /**
        * Menu icons load during field initialization, which runs before the constructor's try
        * block. A missing resource makes getResource return null and ImageIcon throw, which aborts
        * construction without the error dialog from the constructor's catch.
        */
       private Icon       acciones = new ImageIcon(getClass().getResource("Imagenes/Menu/hand_yellow_card.png"));                   
   private Icon       bonos = new ImageIcon(getClass().getResource("Imagenes/Menu/chest.png"));                   
   private Icon       descuento = new ImageIcon(getClass().getResource("Imagenes/Menu/money2.png"));                   
   private Icon       taltavio = new ImageIcon(getClass().getResource("Imagenes/Menu/money_envelope.png"));                   
   private Icon       vacaciones = new ImageIcon(getClass().getResource("Imagenes/Menu/passport_black.png"));                   
   private Icon       salir = new ImageIcon(getClass().getResource("Imagenes/Menu/exit.png"));                   
   private Icon       planillas = new ImageIcon(getClass().getResource("Imagenes/Menu/table.png"));                   
   private Icon       reportes = new ImageIcon(getClass().getResource("Imagenes/Menu/reportes.png"));                   
   private Icon       faltantes = new ImageIcon(getClass().getResource("Imagenes/Menu/shield_red.png"));                   
   private Icon       fianzas = new ImageIcon(getClass().getResource("Imagenes/Menu/funnel_down.png"));                   
   private Icon       ficheros = new ImageIcon(getClass().getResource("Imagenes/Menu/index.png"));                   
   private Icon       cooperativa = new ImageIcon(getClass().getResource("Imagenes/Menu/goldbar.png"));                   
   private Icon       tordevio = new ImageIcon(getClass().getResource("Imagenes/Menu/bed.png"));                   
   private Icon       altas = new ImageIcon(getClass().getResource("Imagenes/Menu/user1_up.png"));                   
   private Icon       despidos = new ImageIcon(getClass().getResource("Imagenes/Menu/user1_down.png"));                   
   private Icon       capacitaciones = new ImageIcon(getClass().getResource("Imagenes/Menu/teacher.png"));                   
   private Icon       traslados = new ImageIcon(getClass().getResource("Imagenes/Menu/graph_edge_directed.png"));                   
   private Icon       valnoro = new ImageIcon(getClass().getResource("Imagenes/Menu/hand_money.png"));                   
   private Icon       quavovio = new ImageIcon(getClass().getResource("Imagenes/Menu/goldbar.png"));
   private Icon       implementos = new ImageIcon(getClass().getResource("Imagenes/Menu/worker2.png")) ;
   private Icon       rentasTerceros = new ImageIcon(getClass().getResource("Imagenes/Menu/book_blue.png"));
   private Icon       constancias = new ImageIcon(getClass().getResource("Imagenes/Menu/document.png"));
   private Icon cambiarEmpresa = new ImageIcon(getClass().getResource("Imagenes/Menu/replace2.png"));   
     Icon usuarios = new ImageIcon(getClass().getResource("Imagenes/Menu/id_card.png"));                   
   Icon accesos = new ImageIcon(getClass().getResource("Imagenes/Menu/lock_open.png"));                   
   private Vector Opciones = new Vector();
   /**
    * Static id of the logged-in user. It is sent to each ValidarOpcion check and to the windows
    * that take a user, and it stays empty until the constructor sets it.
    */
   public static String IdUsuario = "";
   private JLabel jLabel2 = new JLabel();
   /**
    * Font used by the items configured first in jbInit. Later items each build an equal Tahoma
    * plain 13 Font of their own, so changing this field alone does not restyle them.
    */
   private Font fuente = new Font("Tahoma", Font.PLAIN, 13);
   private JMenuItem reportesEmpleadosAdmon = new JMenuItem();
   private JMenuItem menuMovimientosCooperativa = new JMenuItem();
   private JMenuItem menuFicherosCargos = new JMenuItem();

   /**
    * Absolute layout for the content pane. jLabel2 is positioned with XYConstraints given as x, y,
    * width and height.
    */
   private XYLayout xYLayout1 = new XYLayout();
   private JMenuItem movimientosTordevio = new JMenuItem();
   private JMenuItem ficherosTordevio = new JMenuItem();
   private JMenuItem reportesDescuentosEnPlanilla = new JMenuItem();
   private JMenuItem reportesDescuentosEstadoCuenta = new JMenuItem();
   private JMenuItem ficherosAltas = new JMenuItem();
   private JMenuItem ficherosBajas = new JMenuItem();
   private JMenuItem ficherosCapacitaciones = new JMenuItem();
   private JMenuItem movimientosAltas = new JMenuItem();
   private JMenuItem movimientosBajas = new JMenuItem();
   private JMenuItem movimientosCapacitaciones = new JMenuItem();
   private JMenuItem movimientosTraslados = new JMenuItem();
   private JMenuItem movimientosValnoro = new JMenuItem();
   private JMenuItem otrosQuavovio = new JMenuItem();
   private JMenuItem movimientosEntregaImplementoLaborales = new JMenuItem();
   private JMenuItem ficherosSelsaZo = new JMenuItem();
   private JMenuItem menuReportesHorasExtras = new JMenuItem();
   private JMenuItem planillasPlanillaBono = new JMenuItem();
   private JMenuItem ficherosSucursales = new JMenuItem();
   private JMenuItem menuFicherosConfigBonos = new JMenuItem();
   private JMenuItem menuReportesBonificaciones = new JMenuItem();
   private JMenuItem ficherosDiasFestivos = new JMenuItem();
   private JMenuItem menuFicherosProyectos = new JMenuItem();
   private JMenuItem menuPlanillasQuavovio = new JMenuItem();
   private JMenuItem menuRentasTerceros = new JMenuItem();
   private JMenuItem ficherosRecalculoJunio = new JMenuItem();
   private JMenuItem ficherosRecalculoDiciembre = new JMenuItem();
   private JMenuItem menuPlanillasPersonalizadas = new JMenuItem();
   private JMenuItem menuReportesFianzas = new JMenuItem();
   private JMenuItem fensaRio = new JMenuItem();
   private JMenu menuSeguridad = new JMenu();
   private JMenuItem menuSeguridadUsuarios = new JMenuItem();
   private JMenuItem menuSeguridadPerfiles = new JMenuItem();
   private JMenuItem menuSeguridadAccesoUsuarios = new JMenuItem();
   private JMenuItem menuSeguridadAccesoPerfiles = new JMenuItem();
     private JMenuItem ficherosConfiguracionSmtp = new JMenuItem();
     /**
      * Static image map filled by Gt.obtenerImagenesAplicacion in the constructor and returned by
      * getMapImagenes. It stays empty until a frame has been constructed, and all instances share
      * it.
      */
     private static Map<String,beanImagenes> mapImagenes=new HashMap<String, beanImagenes>();
     private JMenuItem reportesCartasIsr = new JMenuItem();
     private JMenuItem reportesIngresosDescuentosPorPlanilla = new JMenuItem();
     private JMenuItem reportesRenta = new JMenuItem();
     private JMenuItem menuReportesRecalculoRenta = new JMenuItem();
     /**
      * Static image array from the caller. this_componentResized reads index 1 as the background,
      * and jMenuItem1_actionPerformed passes the whole array on to cambiarEmpresa.
      */
     private static ImageIcon[] imagenes;
     private JMenuItem menuFicherosHorarios = new JMenuItem();
     private JMenuItem jMenuItem1 = new JMenuItem();
     private JMenuItem jMenuItem2 = new JMenuItem();
     private JMenuItem jMenuItem3 = new JMenuItem();
     private JMenuItem menuReportesFensaRio = new JMenuItem();
     private JMenuItem menuReportesValnoroSalariales = new JMenuItem();
     private JMenuItem menuReportesAltas = new JMenuItem();
     private JMenuItem menuReportesEvvavan = new JMenuItem();
     private JMenuItem menuReportesTraslados = new JMenuItem();
     private JMenuItem menuReportesTordevio = new JMenuItem();
     private JMenuItem menuReportesTaltavio = new JMenuItem();
     private JMenuItem menuSeguridadEmpresas = new JMenuItem();
     private JMenuItem menuPlanillasTrafico = new JMenuItem();
     /**
      * Helper instances created when the class loads and shared by all code that uses them: Gt
      * carries the database setup and lookup calls, s the permission checks through ValidarOpcion,
      * and Ap the error dialogs.
      */
     public static GeneralTools Gt=new GeneralTools();
     public static SeguridadClase s=new SeguridadClase();
      public static ApplicationMessages Ap = new ApplicationMessages();
   private JMenuItem menuReportesNivelEndeudamiento = new JMenuItem();
   private JMenuItem menuFicherosIdiomas = new JMenuItem();
   private JMenuItem menuFicherosNivelEducativo = new JMenuItem();
   private JMenuItem menuFicherosParentescos = new JMenuItem();
   private JMenu menuHerramientas = new JMenu();
   private JMenuItem menuHerramientasF910 = new JMenuItem();
   private JMenuItem menuHerramientasEnvioIsr = new JMenuItem();
   private JMenuItem menuPlanillasTaltavio = new JMenuItem();
   
   /**
    * Stores the caller's connection, option vector, user id and image array, builds the UI, then
    * runs startup work against the database. The frame is not made visible here, so the caller
    * must call setVisible. Any exception is printed and shown through Ap.GetMessage; the steps
    * after the failing one are skipped, and the partly initialized frame is still returned.
    */
   public FrameSolriMex(Connection conn,Vector Opciones,String Usuario,ImageIcon[] imagenes)  {
      
      try
      {
          
         
         // These are static fields written through this. The values therefore belong to the class,
         // not to this frame.
         this.conn=conn;
         this.Opciones=Opciones;
         this.IdUsuario=Usuario;
         this.imagenes=imagenes;         
         // jbInit must run before the lookup further down. It sets the default text of
         // ficherosSucursales, which the establishment-type lookup then overwrites.
         jbInit();
         // A vacation worker thread built with two empty strings and the connection. setDaemon
         // must come before start, or Thread throws IllegalThreadStateException. As a daemon it
         // does not keep the JVM alive once the non-daemon threads end.
         VacacionesClass           vc       = new VacacionesClass("","",conn);
         vc.setDaemon(true);
         vc.start();
         // Maximizing after jbInit overrides the 670x514 size set there for display. That size
         // remains the frame's normal bounds.
         this.setExtendedState(MAXIMIZED_BOTH);   
         this.setIconImage(GeneralTools.logoWiploy);
         // The SQL mode is set first among the database calls. After it, in order, come the image
         // map load, the root file directory lookup for the current company, vacation generation
         // and the establishment-type lookup, all on the same connection.
         Gt.setSqlMode(conn);
         Gt.obtenerImagenesAplicacion(conn, mapImagenes);   
         Gt.obtenerDirectorioRaizParaArchivos(conn,GeneralTools.getIdEmpresa());   
         Gt.generarVacaciones(conn); 
         // The establishment type for the current company, with every colon removed and then
         // pluralized by appending "s". A lookup result of "Agencia:" would make the item read "
         // Fichero de Agencias". A null result throws at replaceAll and ends in the catch below.
         String Establecimiento               = Gt.nombreTipoEstablecimiento(conn, GeneralTools.getIdEmpresa()).replaceAll(":", "");
         ficherosSucursales.setText("   Fichero de "+Establecimiento+"s");

        // Only the part of LogIn.getConexionLocal() before the first slash is passed on:
        // "alpha/beta" gives "alpha", and a string with no slash is passed whole. A
        // mantenerConexionActiva thread is started on the same connection only when the static
        // check returns true.
        if(mantenerConexionActiva.mantenerConexionActiva(conn,LogIn.getConexionLocal().split("/")[0]))
        {
          mantenerConexionActiva conexion=new mantenerConexionActiva(conn);
          conexion.start();
        }          
      }catch (Exception e){
         e.printStackTrace();
         Ap.GetMessage("Error al inicializar la aplicacion: " + e.getMessage(), 1, "");
      }
    
   }
   /**
    * Configures each item's text, font, shortcut, icon and listener, then adds the items to six
    * menus in display order and places the background label. Each listener is an anonymous class
    * that forwards to a named handler below. To add an item, create its field, configure it here
    * and add it to a menu.
    */
   private void jbInit() throws Exception  {
     
      this.setJMenuBar(menuBar);
      this.getContentPane().setLayout(xYLayout1);
      // Initial size, in effect only until the constructor maximizes the frame.
      this.setSize(new Dimension(670, 514));
      // The title is computed once from the company name GeneralTools holds at build time. It is
      // not recomputed anywhere in this class.
      this.setTitle(GeneralTools.getNombreEmpresa()+" -  Sistema de Control de Planillas y Personal");
      
      // The label text comes from Gt.Underline with index 1, and the M mnemonic lets the keyboard
      // open this menu.
      menuPersonal.setText(Gt.Underline("Movimientos", 1));
      menuPersonal.setMnemonic('M');
      menuPersonal.setFont(fuente);
      // Acciones de Personal, shortcut Ctrl+N, opens the disciplinary-actions administrator
      // through PersonalAccionDisciplinaria_ActionPerformed.
      menuPersonalAccionDisciplinaria.setText("   Acciones de Personal");
      menuPersonalAccionDisciplinaria.setAccelerator(KeyStroke.getKeyStroke(
         KeyEvent.VK_N, Event.CTRL_MASK));
      menuPersonalAccionDisciplinaria.setFont(fuente);
      menuPersonalAccionDisciplinaria.setIcon(acciones);
      menuPersonalAccionDisciplinaria.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            PersonalAccionDisciplinaria_ActionPerformed(ae);
         }
      });
      
      // Labeled Otros Salarios with the bonos icon, shortcut Ctrl+O, and opens
      // obnoFenAdministrador. The catalog with the same label is menuFicherosBonos.
      menuPersonalObnoFen.setText("   Otros Salarios");
      menuPersonalObnoFen.setFont(fuente);
      menuPersonalObnoFen.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK));
      menuPersonalObnoFen.setIcon(bonos);
      menuPersonalObnoFen.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            menuPersonalObnoFen_ActionPerformed(ae);
         }
      });

      // Despite its field name, this item is labeled Descuentos. It opens descuentosAdministrador
      // through PersonalSuspensionDescuentosAdmin_ActionPerformed, not SuspenderDescuento.
      menuPersonalSuspensionDescuentosAdmin.setText("   Descuentos");
      menuPersonalSuspensionDescuentosAdmin.setFont(fuente);
      menuPersonalSuspensionDescuentosAdmin.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_U, Event.CTRL_MASK));
      menuPersonalSuspensionDescuentosAdmin.setIcon(descuento);
      menuPersonalSuspensionDescuentosAdmin.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            PersonalSuspensionDescuentosAdmin_ActionPerformed(ae);
         }
      });

     // Vacaciones under Movimientos, shortcut Ctrl+I, opens VacacionesAdministrador. The report
     // with the same label is jMenuItem2.
     menuPersonalVacaciones.setText("   Vacaciones");
      menuPersonalVacaciones.setFont(fuente);
      menuPersonalVacaciones.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_I, Event.CTRL_MASK));
      menuPersonalVacaciones.setIcon(vacaciones);
      menuPersonalVacaciones.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            PersonalVacaciones_ActionPerformed(ae);
         }
      });


      // menuPersonalIndem is labeled Taltavio, shortcut Ctrl+K, and opens taltavioAdministrador.
      menuPersonalIndem.setText("   Taltavio");
      menuPersonalIndem.setFont(fuente);
      menuPersonalIndem.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_K, Event.CTRL_MASK));
      menuPersonalIndem.setIcon(taltavio);
      menuPersonalIndem.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            PersonalIndem_ActionPerformed(ae);
         }
      });

    // Fianzas, shortcut Ctrl+Y, opens FianzaAdministrador. The bond report is the separate
    // menuReportesFianzas item.
    menuPersonalFianzas.setText("   Fianzas");
      menuPersonalFianzas.setFont(fuente);
      menuPersonalFianzas.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_Y, Event.CTRL_MASK));
      menuPersonalFianzas.setIcon(fianzas);
      menuPersonalFianzas.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            PersonalFianzas_ActionPerformed(ae);
         }
      });

          // Salir only calls dispose(). dispose fires windowClosed, not windowClosing, so the
          // connection close and System.exit in this_windowClosing are not reached through this
          // item.
          menuPersonalSalir.setText("   Salir");
          menuPersonalSalir.setFont(fuente);
          menuPersonalSalir.setAccelerator(
                  KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK));
          menuPersonalSalir.setIcon(salir);
          menuPersonalSalir.addActionListener(new java.awt.event.ActionListener() {
              public void actionPerformed(ActionEvent ae) {
                  PersonalSalir_ActionPerformed(ae);
              }
          });

          // Planillas menu with mnemonic P, built the same way as Movimientos.
          menuPlanillas.setText(Gt.Underline("Planillas", 1));
          menuPlanillas.setMnemonic('P');
          menuPlanillas.setFont(fuente);
          menuBar.setFont(new Font("Tahoma", Font.PLAIN, 13));

          jLabel1.setBounds(new Rectangle(5, 5, 650, 450));

          // The first three payroll items share the planillas icon and open PlanillasCreacion with
          // the salary payroll type. They differ only in the periodicity constant and the option
          // code.
          menuPlanillasPlanilla.setText("   Planillas Quincenales");
          menuPlanillasPlanilla.setFont(fuente);
          menuPlanillasPlanilla.setAccelerator(
                  KeyStroke.getKeyStroke(KeyEvent.VK_Q, Event.CTRL_MASK));
          menuPlanillasPlanilla.setIcon(planillas);
          menuPlanillasPlanilla.addActionListener(new java.awt.event.ActionListener() {
              public void actionPerformed(ActionEvent ae) {
                  PlanillasPlanilla_ActionPerformed(ae);
              }
          });
          // Despite the field name, Cheque is the monthly payroll run (Ctrl+M, code 562).
          menuPlanillasPlanillaCheque.setText("   Planillas Mensuales");
          menuPlanillasPlanillaCheque.setFont(fuente);
          menuPlanillasPlanillaCheque.setAccelerator(
                  KeyStroke.getKeyStroke(KeyEvent.VK_M, Event.CTRL_MASK));
          menuPlanillasPlanillaCheque.setIcon(planillas);
          menuPlanillasPlanillaCheque.addActionListener(new java.awt.event.ActionListener() {
              public void actionPerformed(ActionEvent ae) {
                  PlanillasPlanillaCheque_ActionPerformed(ae);
              }
          });

          // Despite the field name, PagoBancos is the fourteen-day payroll run (Ctrl+T, code 563).
          menuPlanillasPlanillaPagoBancos.setText("   Planillas Catorcenales");
          menuPlanillasPlanillaPagoBancos.setFont(fuente);
          menuPlanillasPlanillaPagoBancos.setAccelerator(
                  KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK));
          menuPlanillasPlanillaPagoBancos.setIcon(planillas);
          menuPlanillasPlanillaPagoBancos.addActionListener(new java.awt.event.ActionListener() {
              public void actionPerformed(ActionEvent ae) {
                  PlanillasPlanillaPagoBancos_ActionPerformed(ae);
              }
          });
      
      
      // Ficheros gets no mnemonic, unlike Movimientos, Planillas and Reportes.
      menuFicheros.setText(Gt.Underline("Ficheros", 1));
      menuFicheros.setFont(fuente);
      menuFicherosAcciones.setText("   Fichero de Acciones Disciplinarias");
      menuFicherosAcciones.setFont(fuente);
      menuFicherosAcciones.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_D, Event.CTRL_MASK));
      menuFicherosAcciones.setIcon(ficheros);
      menuFicherosAcciones.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            FicherosAcciones_ActionPerformed(ae);
         }
      });
      menuFicherosAfp.setText("   Fichero de Afp's");
      menuFicherosAfp.setFont(fuente);
      menuFicherosAfp.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK));
      menuFicherosAfp.setIcon(ficheros);
      menuFicherosAfp.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            FicherosAfp_ActionPerformed(ae);
         }
      });
      // The quincenal, monthly and catorcenal rent items, plus the June and December recalculation
      // items, all open CatalogoCalculoRenta. Only the string argument their handlers pass tells
      // them apart.
      menuFicherosRenta.setText("   Fichero de Renta Quincenal");
      menuFicherosRenta.setFont(fuente);
      menuFicherosRenta.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_L, Event.CTRL_MASK));
      menuFicherosRenta.setIcon(ficheros);
      menuFicherosRenta.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            FicherosRenta_ActionPerformed(ae);
         }
      });
      
      
      // menuFicherosClaseEmpleados is the departments catalog, shortcut Ctrl+R.
      menuFicherosClaseEmpleados.setText("   Fichero de Departamentos");
      menuFicherosClaseEmpleados.setFont(fuente);
      menuFicherosClaseEmpleados.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK));
      menuFicherosClaseEmpleados.setIcon(ficheros);
      menuFicherosClaseEmpleados.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            FicherosClaseEmpleados_ActionPerformed(ae);
         }
      });
      menuFicherosDescuentos.setText("   Fichero de Descuentos");
      menuFicherosDescuentos.setFont(fuente);
      menuFicherosDescuentos.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK));
      menuFicherosDescuentos.setIcon(ficheros);
      menuFicherosDescuentos.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            FicherosDescuentos_ActionPerformed(ae);
         }
      });
      // Fichero de Empleados, shortcut Ctrl+E. Its handler picks one of two employee catalog
      // classes at run time.
      menuFicherosEmpleados.setText("   Fichero de Empleados");
      menuFicherosEmpleados.setFont(fuente);
      menuFicherosEmpleados.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK));
      menuFicherosEmpleados.setIcon(ficheros);
      menuFicherosEmpleados.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            FicherosEmpleados_ActionPerformed(e);
         }
      });
      
      menuFicherosCamposExtraEmpleados.setText("   Fichero de Campos Extra Empleados");
      menuFicherosCamposExtraEmpleados.setFont(fuente);
      menuFicherosCamposExtraEmpleados.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_W, Event.CTRL_MASK));
      menuFicherosCamposExtraEmpleados.setIcon(ficheros);
      menuFicherosCamposExtraEmpleados.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            FicherosCamposExtrasEmpleados_ActionPerformed(e);
         }
      });
      
      
      menuFicherosConfiguraciones.setText("   Fichero de Configuraciones Generales");
      menuFicherosConfiguraciones.setFont(fuente);
      menuFicherosConfiguraciones.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_G, Event.CTRL_MASK));
      menuFicherosConfiguraciones.setIcon(ficheros);
      menuFicherosConfiguraciones.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            FicherosConfiguraciones_ActionPerformed(ae);
         }
      });
      menuFicherosQuavovio.setText("   Fichero de Quavovio");
      menuFicherosQuavovio.setFont(fuente);
      menuFicherosQuavovio.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_Z, Event.CTRL_MASK));
      menuFicherosQuavovio.setIcon(ficheros);
      menuFicherosQuavovio.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            FicherosQuavovio_ActionPerformed(ae);
         }
      });
      menuFicherosRentaM.setText("   Fichero de Renta Mensual");
      menuFicherosRentaM.setFont(fuente);
      menuFicherosRentaM.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK));
      menuFicherosRentaM.setIcon(ficheros);
      menuFicherosRentaM.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            FicherosRentaM_ActionPerformed(ae);
         }
      });
      // Fourteen-day rent catalog, shortcut Ctrl+F. It sets its accelerator before its font,
      // unlike its neighbours.
      menuFicherosRentaC.setText("   Fichero de Renta Catorcenal");
 menuFicherosRentaC.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_F, Event.CTRL_MASK));
      menuFicherosRentaC.setFont(fuente);
      menuFicherosRentaC.setIcon(ficheros);
      menuFicherosRentaC.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            FicherosRentaC_ActionPerformed(ae);
         }
      });
      
      
      // No shortcut. It opens the electronic-file employee catalog in its FICHERO_DOCUMENTOS mode.
      menuFicheroDocumentosAnexos.setText("   Fichero de Documentos Anexos");
      menuFicheroDocumentosAnexos.setFont(fuente);
      menuFicheroDocumentosAnexos.setIcon(ficheros);
      menuFicheroDocumentosAnexos.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            menuFicheroDocumentosAnexos_ActionPerformed(e);
         }
      });
      
      menuFicherosBonos.setText("   Fichero de Otros Salarios");
      menuFicherosBonos.setFont(fuente);
      menuFicherosBonos.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK));
      menuFicherosBonos.setIcon(ficheros);
      menuFicherosBonos.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            FicherosBonos_ActionPerformed(ae);
         }
      });
      // Label without leading spaces and no icon. Its handler opens CatalogoEmpleadosAdmon with no
      // ValidarOpcion call.
      menuFicherosEmails.setText("Fichero de Emails Bancarios");
      menuFicherosEmails.setFont(fuente);
      menuFicherosEmails.setAccelerator(
         KeyStroke.getKeyStroke(KeyEvent.VK_I, Event.CTRL_MASK));      
      menuFicherosEmails.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            FicherosEmails_ActionPerformed(ae);
         }
      });
      
      // Default text only. After jbInit the constructor replaces it with the establishment type
      // looked up for the current company.
      ficherosSucursales.setText("   Fichero de Sucursales");
      ficherosSucursales.setFont(fuente);
      ficherosSucursales.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, Event.CTRL_MASK));
      ficherosSucursales.setIcon(ficheros);
      ficherosSucursales.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                ficherosSucursales_actionPerformed(ae);
            }
      });
      
       // Bonus configuration catalog, shortcut Ctrl+J, checked with code 566.
       menuFicherosConfigBonos.setText("   Fichero de Configuraciones Bonos");
       menuFicherosConfigBonos.setFont(fuente);
       menuFicherosConfigBonos.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J, Event.CTRL_MASK));
       menuFicherosConfigBonos.setIcon(ficheros);
       menuFicherosConfigBonos.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
              menuFicherosConfigBonos_actionPerformed(e);
          }
          });
      
       // Bonificaciones report, added under Reportes between two separators.
       menuReportesBonificaciones.setText("   Bonificaciones");
        menuReportesBonificaciones.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuReportesBonificaciones.setIcon(reportes);
        menuReportesBonificaciones.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuReportesBonificaciones_actionPerformed(e);
            }
        });
      
      // Holiday catalog with no shortcut. Its handler checks code 610 with the (false,true) flag
      // pair used by the Movimientos handlers.
      ficherosDiasFestivos.setText("   Fichero de Dias Festivos");
      ficherosDiasFestivos.setIcon(ficheros);
      ficherosDiasFestivos.setFont(new Font("Tahoma", Font.PLAIN, 13));
      ficherosDiasFestivos.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
              ficherosDiasFestivos_actionPerformed(e);
          }
      });
              
      menuFicherosProyectos.setText("   Fichero de Proyectos");
      menuFicherosProyectos.setIcon(ficheros);
      menuFicherosProyectos.setFont(new Font("Tahoma", Font.PLAIN, 13));
      menuFicherosProyectos.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
              menuFicherosProyectos_actionPerformed(e);
          }
      });
      
        // Quavovio payroll run. Its handler passes a null periodicity to PlanillasCreacion.
        menuPlanillasQuavovio.setText("   Planillas de Quavovio");
        menuPlanillasQuavovio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuPlanillasQuavovio.setIcon(planillas);
        menuPlanillasQuavovio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuPlanillasQuavovio_actionPerformed(e);
            }
        });
        
        // Third-party rent item under Movimientos, opening solriViaAdministrador behind codes 604
        // and 605.
        menuRentasTerceros.setText("   Rentas a Empleados por Terceros");
        menuRentasTerceros.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuRentasTerceros.setIcon(rentasTerceros);
        menuRentasTerceros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuRentasTerceros_actionPerformed(e);
            }
        });
        
        
        // June and December recalculation catalogs, passing "4" and "5" to CatalogoCalculoRenta.
        ficherosRecalculoJunio.setText("   Fichero de Recalculo Junio");
        ficherosRecalculoJunio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        ficherosRecalculoJunio.setIcon(ficheros);
        ficherosRecalculoJunio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ficherosRecalculoJunio_actionPerformed(e);
            }
        });
        ficherosRecalculoDiciembre.setText("   Fichero de Recalculo Diciembre");
        ficherosRecalculoDiciembre.setFont(new Font("Tahoma", Font.PLAIN, 13));
        ficherosRecalculoDiciembre.setIcon(ficheros);
        ficherosRecalculoDiciembre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ficherosRecalculoDiciembre_actionPerformed(e);
            }
        });
        
        // Personalized payroll run, using the personalized periodicity constant from GeneralTools.
        menuPlanillasPersonalizadas.setText("   Planillas Personalizadas");
        menuPlanillasPersonalizadas.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuPlanillasPersonalizadas.setIcon(planillas);
        menuPlanillasPersonalizadas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuPlanillasPersonalizadas_actionPerformed(e);
            }
        });
        
        //Reporte de Fianzas        
        menuReportesFianzas.setText("   Fianzas");
        menuReportesFianzas.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuReportesFianzas.setIcon(reportes);
        menuReportesFianzas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuReportesFianzas_actionPerformed(e);
            }
        });
        
        // fensaRio is labeled Constancias, sits under Movimientos and opens
        // perFensaRioAdministrador through reportesConstanciasAdmon_actionPerformed.
        // menuReportesFensaRio is the separate report item.
        fensaRio.setText("   Constancias");
        fensaRio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fensaRio.setIcon(constancias);
        fensaRio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reportesConstanciasAdmon_actionPerformed(e);
            }
        });
        
        // Seguridad has no mnemonic and no underline call, unlike the first four menus.
        menuSeguridad.setText("Seguridad");
        menuSeguridad.setFont(new Font("Tahoma", Font.PLAIN, 13));
        
        // Usuarios and Perfiles share the id_card icon, and the three access items share
        // lock_open.
        menuSeguridadUsuarios.setText("   Usuarios");
        menuSeguridadUsuarios.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuSeguridadUsuarios.setIcon(usuarios);
        menuSeguridadUsuarios.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSeguridadUsuarios_actionPerformed(e);
            }
        });
        
        menuSeguridadPerfiles.setText("   Perfiles");
        menuSeguridadPerfiles.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuSeguridadPerfiles.setIcon(usuarios);
        menuSeguridadPerfiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSeguridadPerfiles_actionPerformed(e);
            }
        });
        
        menuSeguridadAccesoUsuarios.setText("   Acceso a Usuarios");
        menuSeguridadAccesoUsuarios.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuSeguridadAccesoUsuarios.setIcon(accesos);
        menuSeguridadAccesoUsuarios.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSeguridadAccesoUsuarios_actionPerformed(e);
            }
        });
        
        menuSeguridadAccesoPerfiles.setText("   Acceso a Perfiles");
        menuSeguridadAccesoPerfiles.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuSeguridadAccesoPerfiles.setIcon(accesos);
        menuSeguridadAccesoPerfiles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuSeguridadAccesoPerfiles_actionPerformed(e);
            }
        });
      
        // SMTP server configuration, listed with the configuration catalogs at the top of
        // Ficheros.
        ficherosConfiguracionSmtp.setText("   Configuración Servidor Smtp");
        ficherosConfiguracionSmtp.setIcon(ficheros);
        ficherosConfiguracionSmtp.setFont(new Font("Tahoma", Font.PLAIN, 13));
        ficherosConfiguracionSmtp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ficherosConfiguracionSmtp_actionPerformed(e);
            }
        });
      
        // Cartas de ISR opens ReporteConstanciasRenta behind code 612.
        reportesCartasIsr.setText("   Cartas de ISR");
        reportesCartasIsr.setFont(new Font("Tahoma", Font.PLAIN, 13));
        reportesCartasIsr.setIcon(reportes);
        reportesCartasIsr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reportesCartasIsr_actionPerformed(e);
            }
        });
        
        reportesIngresosDescuentosPorPlanilla.setText("   Ingresos y Descuentos por Planilla");
        reportesIngresosDescuentosPorPlanilla.setFont(new Font("Tahoma", Font.PLAIN, 13));
        reportesIngresosDescuentosPorPlanilla.setIcon(reportes);
        reportesIngresosDescuentosPorPlanilla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reportesIngresosDescuentosPorPlanilla_actionPerformed(e);
            }
        });
              
        // The withholding report item opens reporteRenta behind code 628.
        reportesRenta.setText("   Reporte de retenciones por servicios profesionales");
        reportesRenta.setFont(new Font("Tahoma", Font.PLAIN, 13));
        reportesRenta.setIcon(reportes);
        reportesRenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reportesRenta_actionPerformed(e);
            }
        });
        
        menuReportesRecalculoRenta.setText("   Recalculo de Renta");
        menuReportesRecalculoRenta.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuReportesRecalculoRenta.setIcon(reportes);
        menuReportesRecalculoRenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuReportesRecalculoRenta_actionPerformed(e);
            }
        });     
        
        
        
        
        // jMenuItem1 is the company switch under Movimientos. It opens cambiarEmpresa with no
        // ValidarOpcion call.
        jMenuItem1.setText("   Cambiar de Empresa");
        jMenuItem1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jMenuItem1.setIcon(cambiarEmpresa);
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem1_actionPerformed(e);
            }
        });     
      
        
        menuFicherosHorarios.setText("   Fichero de Horarios");
        menuFicherosHorarios.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuFicherosHorarios.setIcon(ficheros);
        menuFicherosHorarios.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFicherosHorarios_actionPerformed(e);
            }
        });
        
        // jMenuItem2 is the vacation report and jMenuItem3 the Otros Quavovio report, both under
        // Reportes with codes 616 and 617.
        jMenuItem2.setText("   Vacaciones");
        jMenuItem2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jMenuItem2.setIcon(reportes);
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem2_actionPerformed(e);
            }
        });    
        
        jMenuItem3.setText("   Otros Quavovio");
        jMenuItem3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jMenuItem3.setIcon(reportes);
        jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem3_actionPerformed(e);
            }
        });      
                
        
        // Constancias de Sueldos opens ReporteConstanciaConsulta behind code 621.
        menuReportesFensaRio.setText("   Constancias de Sueldos");
        menuReportesFensaRio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuReportesFensaRio.setIcon(reportes);
        menuReportesFensaRio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuReportesFensaRio_actionPerformed(e);
            }
        });   
        
        
        menuReportesValnoroSalariales.setText("   Valnoro Salariales");
        menuReportesValnoroSalariales.setIcon(reportes);
        menuReportesValnoroSalariales.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuReportesValnoroSalariales.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuReportesValnoroSalariales_actionPerformed(e);
            }
        });  
        
        
        menuReportesAltas.setText("   Altas");
        menuReportesAltas.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuReportesAltas.setIcon(reportes);
        menuReportesAltas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuReportesAltas_actionPerformed(e);
            }
        });  
        
        
        menuReportesEvvavan.setText("   Evvavan");
        menuReportesEvvavan.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuReportesEvvavan.setIcon(reportes);
        menuReportesEvvavan.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuReportesEvvavan_actionPerformed(e);
            }
        });  
        
        menuReportesTraslados.setText("   Traslados");
        menuReportesTraslados.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuReportesTraslados.setIcon(reportes);
        menuReportesTraslados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuReportesTraslados_actionPerformed(e);
            }
        });  
        menuReportesTordevio.setText("   Tordevio");
        menuReportesTordevio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuReportesTordevio.setIcon(reportes);
        menuReportesTordevio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuReportesTordevio_actionPerformed(e);
            }
        });  
        
        menuReportesTaltavio.setText("   Taltavio");
        menuReportesTaltavio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuReportesTaltavio.setIcon(reportes);
        menuReportesTaltavio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuReportesTaltavio_actionPerformed(e);
            }
        });  
        
      // Acceso a Empresas opens AsignarEmpresas with "PLA" behind code 626.
      menuSeguridadEmpresas.setText("   Acceso a Empresas");
      menuSeguridadEmpresas.setFont(new Font("Tahoma", Font.PLAIN, 13));
      menuSeguridadEmpresas.setIcon(accesos);
      menuSeguridadEmpresas.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            menuSeguridadEmpresas_actionPerformed(e);
         }
      });
      
      // The traffic payroll run is checked with code 561, the same code as the quincenal run, so
      // one grant covers both.
      menuPlanillasTrafico.setText("   Generacion de Planillas de Trafico");
      menuPlanillasTrafico.setIcon(planillas);
      menuPlanillasTrafico.setFont(new Font("Tahoma", Font.PLAIN, 13));
      menuPlanillasTrafico.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            menuPlanillasTrafico_actionPerformed(e);
         }
      });
      
      menuReportesNivelEndeudamiento.setText("   Nivel de Endeudamiento");
      menuReportesNivelEndeudamiento.setFont(new Font("Tahoma", Font.PLAIN, 13));
      menuReportesNivelEndeudamiento.setIcon(reportes);
      menuReportesNivelEndeudamiento.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            menuReportesNivelEndeudamiento_actionPerformed(e);
         }
      });
      
          menuFicherosIdiomas.setText("   Fichero de Idiomas");
          menuFicherosIdiomas.setFont(new Font("Tahoma", Font.PLAIN, 13));
          menuFicherosIdiomas.setIcon(ficheros);
          menuFicherosIdiomas.addActionListener(new java.awt.event.ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  menuFicherosIdiomas_actionPerformed(e);
              }
          });
      
          menuFicherosNivelEducativo.setText("   Fichero de Nivel Educativo");
          menuFicherosNivelEducativo.setFont(new Font("Tahoma", Font.PLAIN, 13));
          menuFicherosNivelEducativo.setIcon(ficheros);
          menuFicherosNivelEducativo.addActionListener(new java.awt.event.ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  menuFicherosNivelEducativo_actionPerformed(e);
              }
          });
          
          menuFicherosParentescos.setText("   Fichero de Parentescos");
          menuFicherosParentescos.setFont(new Font("Tahoma", Font.PLAIN, 13));
          menuFicherosParentescos.setIcon(ficheros);
          menuFicherosParentescos.addActionListener(new java.awt.event.ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  menuFicherosParentescos_actionPerformed(e);
              }
          });
          
          // Herramientas items carry no leading spaces and no icons, unlike the other menus.
          menuHerramientas.setText("Herramientas");
          menuHerramientas.setFont(new Font("Tahoma", Font.PLAIN, 13));
          
          menuHerramientasF910.setText("F910");
          menuHerramientasF910.setFont(new Font("Tahoma", Font.PLAIN, 13));
          menuHerramientasF910.addActionListener(new java.awt.event.ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  menuHerramientasF910_actionPerformed(e);
              }
          });
          
                    
          menuHerramientasEnvioIsr.setText("Envio de Constancias de Renta");
          menuHerramientasEnvioIsr.setFont(new Font("Tahoma", Font.PLAIN, 13));          
          menuHerramientasEnvioIsr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                 menuHerramientasEnvioIsr_actionPerformed(e);
            }
        });     
          
           // Annual Taltavio payroll, checked with the non-numeric option code "PLA900".
           menuPlanillasTaltavio.setText("   Planillas de Taltavio Anuales");
          menuPlanillasTaltavio.setIcon(planillas);
          menuPlanillasTaltavio.setFont(new Font("Tahoma", Font.PLAIN, 13));
          menuPlanillasTaltavio.addActionListener(new java.awt.event.ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  menuPlanillasTaltavio_actionPerformed(e);
              }
          });

      // Reportes menu with mnemonic R. None of its items has a keyboard shortcut.
      menuReportes.setText(Gt.Underline("Reportes", 1));
      menuReportes.setMnemonic('R');
      menuReportes.setFont(fuente);
      menuReportesAcciones.setText("   Acciones Disciplinarias");
      menuReportesAcciones.setFont(fuente);
      menuReportesAcciones.setIcon(reportes);
      menuReportesAcciones.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            ReportesAcciones_ActionPerformed(ae);
         }
      });
      menuReportesImplementos.setText("   Implementos Laborales");
      menuReportesImplementos.setFont(fuente);
      menuReportesImplementos.setIcon(reportes);
      menuReportesImplementos.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            ReportesImplementos_ActionPerformed(ae);
         }
      });
      // FSV amortization report, placed near the end of Reportes beside the debt-level report.
      menuReporteFSV.setText("   Amortización FSV");  
      menuReporteFSV.setFont(fuente);
      menuReporteFSV.setIcon(reportes); 
      menuReporteFSV.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae)  {
            ReportesFSV_ActionPerformed(ae);
         }
      });     
      
      menuReportesDescuentos.setText("   Descuentos - Ingresado");
      menuReportesDescuentos.setFont(fuente);
      menuReportesDescuentos.setIcon(reportes);
      menuReportesDescuentos.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            ReportesDescuentos_ActionPerformed(ae);
         }
      });
      menuReportesBonos.setText("   Otros Salarios");
      menuReportesBonos.setFont(fuente);
      menuReportesBonos.setIcon(reportes);
      menuReportesBonos.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            ReportesBonos_ActionPerformed(ae);
         }
      });
      menuReportesCotizacionesISSS.setText("   Cotizaciones - I.S.S.S.");
      menuReportesCotizacionesISSS.setFont(fuente);
      menuReportesCotizacionesISSS.setIcon(reportes);
      menuReportesCotizacionesISSS.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            ReportesCotizacionesISSS_ActionPerformed(ae);
         }
      });
      menuReportesCotizacionesAFP.setText("   Cotizaciones - A.F.P.");
      menuReportesCotizacionesAFP.setFont(fuente);
      menuReportesCotizacionesAFP.setIcon(reportes);
      menuReportesCotizacionesAFP.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            ReportesCotizacionesAFP_ActionPerformed(ae);
         }
      });

      
      // Background label showing the default image. The size set here is replaced by the
      // XYConstraints at the end of jbInit, and later by this_componentResized.
      jLabel2.setSize(new Dimension(650, 450));
      jLabel2.setIcon(Principal);
      
      reportesEmpleadosAdmon.setText("   Empleados Administracion");
      reportesEmpleadosAdmon.setFont(new Font("Tahoma", Font.PLAIN, 13));
      reportesEmpleadosAdmon.setIcon(reportes);
      reportesEmpleadosAdmon.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            reportesEmpleadosAdmon_actionPerformed(e);
         }
      });
      menuMovimientosCooperativa.setText("   Cooperativa");
      menuMovimientosCooperativa.setIcon(cooperativa);
      menuMovimientosCooperativa.setFont(new Font("Tahoma", Font.PLAIN, 13));
      menuMovimientosCooperativa.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            menuMovimientosCooperativa_actionPerformed(e);
         }
      });
      menuFicherosCargos.setText("   Fichero de Cargos");
      menuFicherosCargos.setFont(new Font("Tahoma", Font.PLAIN, 13));
      menuFicherosCargos.setIcon(ficheros);
      menuFicherosCargos.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            menuFicherosCargos_actionPerformed(e);
         }
      });
      
      movimientosTordevio.setText("   Tordevio");
      movimientosTordevio.setFont(new Font("Tahoma", Font.PLAIN, 13));
      movimientosTordevio.setIcon(tordevio);
      movimientosTordevio.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            movimientosTordevio_actionPerformed(e);
         }
      });
      ficherosTordevio.setText("   Fichero de Tordevio");
      ficherosTordevio.setFont(new Font("Tahoma", Font.PLAIN, 13));
      ficherosTordevio.setIcon(ficheros);
      ficherosTordevio.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            ficherosTordevio_actionPerformed(e);
         }
      });
      reportesDescuentosEnPlanilla.setText("   Descuentos - Aplicados en Planilla");
      reportesDescuentosEnPlanilla.setFont(new Font("Tahoma", Font.PLAIN, 13));
      reportesDescuentosEnPlanilla.setIcon(reportes);
      reportesDescuentosEnPlanilla.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            reportesDescuentosEnPlanilla_actionPerformed(e);
         }
      });
      reportesDescuentosEstadoCuenta.setText("   Descuentos - Estado de Cuenta");
      reportesDescuentosEstadoCuenta.setFont(new Font("Tahoma", Font.PLAIN, 13));
      reportesDescuentosEstadoCuenta.setIcon(reportes);
      reportesDescuentosEstadoCuenta.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            reportesDescuentosEstadoCuenta_actionPerformed(e);
         }
      });
      ficherosAltas.setText("   Fichero Tipo de Reingresos");
      ficherosAltas.setFont(new Font("Tahoma", Font.PLAIN, 13));
      ficherosAltas.setIcon(ficheros);
      ficherosAltas.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            ficherosAltas_actionPerformed(e);
         }
      });
      ficherosBajas.setText("   Fichero Tipo de Evvavan");
      ficherosBajas.setFont(new Font("Tahoma", Font.PLAIN, 13));
      ficherosBajas.setIcon(ficheros);
      ficherosBajas.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            ficherosBajas_actionPerformed(e);
         }
      });
      ficherosCapacitaciones.setText("   Fichero Tipo de Capacitaciones");
      ficherosCapacitaciones.setFont(new Font("Tahoma", Font.PLAIN, 13));
      ficherosCapacitaciones.setIcon(ficheros);
      ficherosCapacitaciones.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            ficherosCapacitaciones_actionPerformed(e);
         }
      });
      movimientosAltas.setText("   Reingresos");
      movimientosAltas.setFont(new Font("Tahoma", Font.PLAIN, 13));
      movimientosAltas.setIcon(altas);
      movimientosAltas.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            movimientosAltas_actionPerformed(e);
         }
      });
      movimientosBajas.setText("   Evvavan");
      movimientosBajas.setFont(new Font("Tahoma", Font.PLAIN, 13));
      movimientosBajas.setIcon(despidos);
      movimientosBajas.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            movimientosBajas_actionPerformed(e);
         }
      });
      movimientosCapacitaciones.setText("   Capacitaciones");
      movimientosCapacitaciones.setFont(new Font("Tahoma", Font.PLAIN, 13));
      movimientosCapacitaciones.setIcon(capacitaciones);
      movimientosCapacitaciones.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            movimientosCapacitaciones_actionPerformed(e);
         }
      });
      movimientosTraslados.setText("   Traslados");
      movimientosTraslados.setIcon(traslados);
      movimientosTraslados.setFont(new Font("Tahoma", Font.PLAIN, 13));
      movimientosTraslados.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            movimientosTraslados_actionPerformed(e);
         }
      });
      movimientosValnoro.setText("   Valnoro Salariales");
      movimientosValnoro.setIcon(valnoro);
      movimientosValnoro.setFont(new Font("Tahoma", Font.PLAIN, 13));
      movimientosValnoro.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            movimientosValnoro_actionPerformed(e);
         }
      });
      otrosQuavovio.setText("   Otros Quavovio");
      otrosQuavovio.setIcon(quavovio);
      otrosQuavovio.setFont(new Font("Tahoma", Font.PLAIN, 13));
      otrosQuavovio.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            otrosQuavovio_actionPerformed(e);
         }
      });
      movimientosEntregaImplementoLaborales.setText("   Entrega de Implementos Laborales");
      movimientosEntregaImplementoLaborales.setFont(new Font("Tahoma", Font.PLAIN, 13));
      movimientosEntregaImplementoLaborales.setIcon(implementos);
      movimientosEntregaImplementoLaborales.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            movimientosEntregaImplementoLaborales_actionPerformed(e);
         }
      });
      ficherosSelsaZo.setText("   Fichero de Implementos Laborales");
      ficherosSelsaZo.setFont(new Font("Tahoma", Font.PLAIN, 13));
      ficherosSelsaZo.setIcon(ficheros);
      ficherosSelsaZo.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            ficherosSelsaZo_actionPerformed(e);
         }
      });
      menuReportesHorasExtras.setText("   Horas Extras");
      menuReportesHorasExtras.setFont(new Font("Tahoma", Font.PLAIN, 13));
      menuReportesHorasExtras.setIcon(reportes);
      menuReportesHorasExtras.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            menuReportesHorasExtras_actionPerformed(e);
         }
      });
      planillasPlanillaBono.setText("   Planillas de Bono");
      planillasPlanillaBono.setFont(new Font("Tahoma", Font.PLAIN, 13));
      planillasPlanillaBono.setIcon(planillas);
      planillasPlanillaBono.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            planillasPlanillaBono_actionPerformed(e);
         }
      });
      // The window's close button leads to this_windowClosing, which ends the whole process. The
      // default close operation is not changed here.
      this.addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            this_windowClosing(e);
         }
      });
      // Resizes, including the one caused by maximizing, rescale the background image.
      this.addComponentListener(new java.awt.event.ComponentAdapter() {
         public void componentResized(ComponentEvent e) {
            this_componentResized(e);
         }
      });
      // Add order sets on-screen order, and separators group related items. Movimientos ends with
      // the company switch and then Salir.
      menuPersonal.add(menuPersonalAccionDisciplinaria);
      menuPersonal.add(menuPersonalVacaciones);
      menuPersonal.add(movimientosTordevio);
      menuPersonal.addSeparator();
      menuPersonal.add(otrosQuavovio);
      menuPersonal.add(menuPersonalObnoFen);
      
      menuPersonal.add(menuPersonalSuspensionDescuentosAdmin);
      menuPersonal.addSeparator();
      menuPersonal.add(menuPersonalFianzas);
      
      menuPersonal.addSeparator();
      menuPersonal.add(menuRentasTerceros);
      
      menuPersonal.add(movimientosAltas);
      menuPersonal.add(movimientosBajas);
      menuPersonal.add(menuPersonalIndem);
      menuPersonal.add(movimientosTraslados);
      menuPersonal.add(movimientosValnoro);
      menuPersonal.add(fensaRio);
      menuPersonal.addSeparator();
      menuPersonal.add(movimientosCapacitaciones);
      menuPersonal.add(movimientosEntregaImplementoLaborales);
      menuPersonal.addSeparator();
      menuPersonal.add(jMenuItem1);
      menuPersonal.addSeparator();
      menuPersonal.add(menuPersonalSalir);
      // Payroll menu: the three periodic runs and traffic, then personalized, then Quavovio and
      // Taltavio, then bonus.
      menuPlanillas.add(menuPlanillasPlanilla);
      menuPlanillas.add(menuPlanillasPlanillaCheque);
      menuPlanillas.add(menuPlanillasPlanillaPagoBancos);
      menuPlanillas.add(menuPlanillasTrafico);
      menuPlanillas.addSeparator();
      menuPlanillas.add(menuPlanillasPersonalizadas);
      menuPlanillas.addSeparator();
      menuPlanillas.add(menuPlanillasQuavovio);
      menuPlanillas.add(menuPlanillasTaltavio);
      menuPlanillas.addSeparator();
      menuPlanillas.add(planillasPlanillaBono);
      // Ficheros opens with the configuration catalogs, followed by rent tables, recalculations,
      // the main catalogs, movement types, branches and projects, and finally attached documents.
      menuFicheros.add(menuFicherosConfiguraciones);
      menuFicheros.add(menuFicherosConfigBonos);
      menuFicheros.add(ficherosConfiguracionSmtp);
      menuFicheros.addSeparator();
      menuFicheros.add(menuFicherosRenta);
      menuFicheros.add(menuFicherosRentaM);
      menuFicheros.add(menuFicherosRentaC);
      menuFicheros.add(menuFicherosQuavovio);
      menuFicheros.addSeparator();
      menuFicheros.add(ficherosRecalculoJunio);
      menuFicheros.add(ficherosRecalculoDiciembre);
      menuFicheros.addSeparator();
      menuFicheros.add(menuFicherosAcciones);
      menuFicheros.add(ficherosTordevio);
      menuFicheros.add(menuFicherosDescuentos);
      menuFicheros.add(menuFicherosBonos);
      menuFicheros.add(menuFicherosAfp);
      menuFicheros.add(menuFicherosClaseEmpleados);
      menuFicheros.add(menuFicherosCargos);
      menuFicheros.add(menuFicherosHorarios);
      menuFicheros.add(menuFicherosIdiomas);
      menuFicheros.add(menuFicherosNivelEducativo);
      menuFicheros.add(menuFicherosParentescos);
      menuFicheros.add(menuFicherosCamposExtraEmpleados);
      menuFicheros.add(menuFicherosEmpleados);
      menuFicheros.addSeparator();
      menuFicheros.add(ficherosAltas);
      menuFicheros.add(ficherosBajas);
      menuFicheros.add(ficherosCapacitaciones);
      menuFicheros.add(ficherosSelsaZo);
      menuFicheros.add(ficherosDiasFestivos);
      menuFicheros.addSeparator();
      menuFicheros.add(ficherosSucursales);
      menuFicheros.add(menuFicherosProyectos);
      menuFicheros.addSeparator();
      menuFicheros.add(menuFicheroDocumentosAnexos);
      // Movement reports come first, followed by discount reports, income reports, contributions
      // and bonds, employee listing, ISR and recalculation, and last FSV and debt level.
      menuReportes.add(menuReportesAcciones);
      menuReportes.add(menuReportesImplementos);
      menuReportes.add(jMenuItem2);
      menuReportes.add(jMenuItem3);
      menuReportes.add(menuReportesAltas);
      menuReportes.add(menuReportesEvvavan);
      menuReportes.add(menuReportesValnoroSalariales);
      menuReportes.add(menuReportesTraslados);
      menuReportes.add(menuReportesFensaRio);
      menuReportes.add(menuReportesTordevio);
      menuReportes.add(menuReportesTaltavio);
      menuReportes.addSeparator();
      menuReportes.add(menuReportesDescuentos);
      menuReportes.add(reportesDescuentosEnPlanilla);
      menuReportes.add(reportesDescuentosEstadoCuenta);
      menuReportes.addSeparator();
      menuReportes.add(reportesIngresosDescuentosPorPlanilla);      
      menuReportes.add(reportesRenta);
      menuReportes.add(menuReportesBonos);
      menuReportes.add(menuReportesHorasExtras);
      menuReportes.addSeparator();
      menuReportes.add(menuReportesBonificaciones);   
      menuReportes.addSeparator();
      menuReportes.add(menuReportesCotizacionesISSS);
      menuReportes.add(menuReportesCotizacionesAFP);
      menuReportes.add(menuReportesFianzas);
      menuReportes.addSeparator();
      menuReportes.add(reportesEmpleadosAdmon);   
      
      menuReportes.addSeparator();
      menuReportes.add(reportesCartasIsr);
      menuReportes.add(menuReportesRecalculoRenta);
      menuReportes.addSeparator();      
      menuReportes.add(menuReporteFSV);
      menuReportes.add(menuReportesNivelEndeudamiento);
      
      
      // Menu bar order from left to right: Movimientos, Planillas, Ficheros, Reportes,
      // Herramientas, Seguridad.
      menuBar.add(menuPersonal);
      menuBar.add(menuPlanillas);
      menuBar.add(menuFicheros);
      menuBar.add(menuReportes); 
      
      menuHerramientas.add(menuHerramientasF910);
      menuHerramientas.add(menuHerramientasEnvioIsr);
      menuBar.add(menuHerramientas); 
      
      menuSeguridad.add(menuSeguridadUsuarios);
        menuSeguridad.add(menuSeguridadPerfiles);
        menuSeguridad.addSeparator();
        menuSeguridad.add(menuSeguridadAccesoUsuarios);
        menuSeguridad.add(menuSeguridadAccesoPerfiles);
        menuSeguridad.add(menuSeguridadEmpresas);
        menuBar.add(menuSeguridad);
      
      // Initial placement 660 by 205 at 5,5. The first resize event replaces it with bounds
      // derived from the frame size.
      this.getContentPane().add(jLabel2, new XYConstraints(5, 5, 660, 205));
   }
   /**
    * Movimientos handlers pass a comma-separated list of codes as one string, with the flag pair
    * (false,true). Here the codes are 500 to 503. On a false result the method returns without
    * opening a window and shows nothing itself.
    */
   void PersonalAccionDisciplinaria_ActionPerformed(ActionEvent e)
   {
       if(!s.ValidarOpcion("500,501,502,503",IdUsuario, conn,false,true))
       return;
      selsaVanAdministrador a=new selsaVanAdministrador(conn,IdUsuario);
      a.setVisible(true);
   }
   
   void PersonalAccionDisciplinariaTrafico_ActionPerformed(ActionEvent e)
   {
      selsaVanAdministrador a=new selsaVanAdministrador(conn,IdUsuario);
      a.setVisible(true);
   }
   
   /**
    * Checks codes 516 to 518, then opens the Otros Salarios administrator with the connection and
    * user.
    */
   void menuPersonalObnoFen_ActionPerformed(ActionEvent e)
   {
         if(!s.ValidarOpcion("516,517,518",IdUsuario, conn,false,true))
       return;
      obnoFenAdministrador b=new obnoFenAdministrador(conn,IdUsuario);
      b.setVisible(true);
   }
   /**
    * Checks codes 541 to 544, then opens taltavioAdministrador for the Taltavio movement item.
    */
   void PersonalIndem_ActionPerformed(ActionEvent e)
   {
         if(!s.ValidarOpcion("541,542,543,544",IdUsuario, conn,false,true))
       return;
      taltavioAdministrador b=new taltavioAdministrador(conn,IdUsuario);
      b.setVisible(true);
   }

   void PersonalDescuentoAdmon_ActionPerformed(ActionEvent e)
   {

   }

   void PersonalSuspensionDescuentos_ActionPerformed(ActionEvent e)
   {
      SuspenderDescuento a=new SuspenderDescuento(conn,IdUsuario);
      a.setVisible(true);
   }

   void PersonalSuspensionDescuentosTrafico_ActionPerformed(ActionEvent e)
   {
      SuspenderDescuento a=new SuspenderDescuento(conn,IdUsuario);
      a.setVisible(true);
   }


   /**
    * Checks codes 527 to 529 before the bond administrator opens.
    */
   void PersonalFianzas_ActionPerformed(ActionEvent e)
   {
         if(!s.ValidarOpcion("527,528,529",IdUsuario, conn,false,true))
       return;
      FianzaAdministrador a=new FianzaAdministrador(conn,IdUsuario);
      a.setVisible(true);
   }

   void PersonalDescuentoBono_ActionPerformed(ActionEvent e)
   {
      DescuentosBonoAdministrador a=new DescuentosBonoAdministrador(conn,IdUsuario);
      a.setVisible(true);
   }

   void PersonalSuspensionFaltantesTrafico_ActionPerformed(ActionEvent e)
   {
      FaltantesAplicacionBusqueda a=new FaltantesAplicacionBusqueda(conn,IdUsuario);
      a.setVisible(true);
   }

      /**
       * Target of the Descuentos item under Movimientos: codes 519 to 523, then
       * descuentosAdministrador.
       */
      void PersonalSuspensionDescuentosAdmin_ActionPerformed(ActionEvent e)
   {
               if(!s.ValidarOpcion("519,520,521,522,523",IdUsuario, conn,false,true))
       return;
      descuentosAdministrador a=new descuentosAdministrador(conn,IdUsuario);
      a.setVisible(true);
   }

    void PersonalDescuentoFianza_ActionPerformed(ActionEvent e)
   {

   }
   /**
    * Closes only this frame. The connection and any other open windows stay as they are.
    */
   void PersonalSalir_ActionPerformed(ActionEvent e)
  {
     dispose();
  }

  /**
   * Catalog and payroll handlers mostly pass a single code with the flag pair (true,false). This
   * one checks 561, then opens PlanillasCreacion with the salary payroll type, the quincenal
   * periodicity constant and the user.
   */
  void PlanillasPlanilla_ActionPerformed(ActionEvent e)
  {
          if(!s.ValidarOpcion("561",IdUsuario, conn,true,false))
        return;
      PlanillasCreacion a=new PlanillasCreacion(conn,GeneralTools.getPLANILLA_SUELDOS(),GeneralTools.getPERIODICIDAD_QUINCENAL(),IdUsuario);
      a.setVisible(true);
  }
  /**
   * Code 562 and the monthly periodicity constant, otherwise the same as the quincenal run.
   */
  void PlanillasPlanillaCheque_ActionPerformed(ActionEvent e)
  {
          if(!s.ValidarOpcion("562",IdUsuario, conn,true,false))
        return;
      PlanillasCreacion a=new PlanillasCreacion(conn,GeneralTools.getPLANILLA_SUELDOS(),GeneralTools.getPERIODICIDAD_MENSUAL(),IdUsuario);
      a.setVisible(true);
  }
  /**
   * Code 563 and the catorcenal periodicity constant, otherwise the same as the quincenal run.
   */
  void PlanillasPlanillaPagoBancos_ActionPerformed(ActionEvent e)
  {
          if(!s.ValidarOpcion("563",IdUsuario, conn,true,false))
        return;
      PlanillasCreacion a=new PlanillasCreacion(conn,GeneralTools.getPLANILLA_SUELDOS(),GeneralTools.getPERIODICIDAD_CATORCENAL(),IdUsuario);
      a.setVisible(true);
  }
    void PlanillasTrafico_ActionPerformed(ActionEvent e)
  {

      PlanillasCreacion a=new PlanillasCreacion(conn,GeneralTools.getPLANILLA_SUELDOS(),GeneralTools.getPERIODICIDAD_QUINCENAL(),IdUsuario);
      a.setVisible(true);
  }
  /**
   * Checks codes 504 to 508, then opens VacacionesAdministrador. The vacation report behind
   * jMenuItem2 uses the separate code 616.
   */
  void PersonalVacaciones_ActionPerformed(ActionEvent e)
  {
       if(!s.ValidarOpcion("504,505,506,507,508",IdUsuario, conn,false,true))
       return;
      VacacionesAdministrador DD=new VacacionesAdministrador(conn,IdUsuario);
      DD.setVisible(true);
  }

     void PersonalFaltantesAplicacion_ActionPerformed(ActionEvent e)
   {

   }
  /**
   * Code 567 guards the disciplinary-action catalog, which takes only the connection.
   */
  void FicherosAcciones_ActionPerformed(ActionEvent e)
  {
          if(!s.ValidarOpcion("567",IdUsuario, conn,true,false))
        return;
      CatalogoSelsaVan i=new CatalogoSelsaVan(conn);

      i.setVisible(true);
  }
  /**
   * Code 575 guards the AFP catalog.
   */
  void FicherosAfp_ActionPerformed(ActionEvent e)
  {
    if(!s.ValidarOpcion("575",IdUsuario, conn,true,false))
    return;

    CatalogoAfp i=new CatalogoAfp(conn);
    i.setVisible(true);
  }
  /**
   * Code 568 then opens the rent catalog with "1". The five CatalogoCalculoRenta openings differ
   * only in that string, going by their menu labels: "1" quincenal, "2" monthly, "3" catorcenal,
   * "4" June recalculation and "5" December recalculation.
   */
  void FicherosRenta_ActionPerformed(ActionEvent e)
  {
          if(!s.ValidarOpcion("568",IdUsuario, conn,true,false))
        return;
      CatalogoCalculoRenta i = new CatalogoCalculoRenta(conn,"1");

      i.setVisible(true);
  }
  /**
   * Code 569 and argument "2", the monthly rent table.
   */
  void FicherosRentaM_ActionPerformed(ActionEvent e)
  {
          if(!s.ValidarOpcion("569",IdUsuario, conn,true,false))
        return;

      CatalogoCalculoRenta i=new CatalogoCalculoRenta(conn,"2");
      i.setVisible(true);
  }
  /**
   * Code 570 and argument "3", the fourteen-day rent table.
   */
  void FicherosRentaC_ActionPerformed(ActionEvent e)
  {
          if(!s.ValidarOpcion("570",IdUsuario, conn,true,false))
        return;

      CatalogoCalculoRenta i=new CatalogoCalculoRenta(conn,"3");
      i.setVisible(true);
  }
  /**
   * Code 576 guards the departments catalog, reached from menuFicherosClaseEmpleados.
   */
  void FicherosClaseEmpleados_ActionPerformed(ActionEvent e)
  {
          if(!s.ValidarOpcion("576",IdUsuario, conn,true,false))
            return;

      CatalogoDepartamentosEmpleados i=new CatalogoDepartamentosEmpleados(conn);
      i.setVisible(true);
  }
   /**
    * Code 571 guards the discounts catalog.
    */
   void FicherosDescuentos_ActionPerformed(ActionEvent e)
  {
         if(!s.ValidarOpcion("571",IdUsuario, conn,true,false))
        return;
      CatalogoDescuentos i=new CatalogoDescuentos(conn);
      i.setVisible(true);
  }

  /**
   * After code 578 passes, the employee catalog class is chosen by the name
   * Gt.nombreFicheroEmpleados returns for the current company. Only the exact string
   * "CatalogoEmpleadosAdmon" opens that class; any other value, empty included, opens the Ieproes
   * variant. A null result would throw at equals.
   */
  void FicherosEmpleados_ActionPerformed(ActionEvent e)
  {

     if(!s.ValidarOpcion("578",IdUsuario, conn,true,false))
        return;
        String fichero=Gt.nombreFicheroEmpleados(conn, GeneralTools.getIdEmpresa());
        if(fichero.equals("CatalogoEmpleadosAdmon"))
        {
          CatalogoEmpleadosAdmon i=new CatalogoEmpleadosAdmon(conn, IdUsuario);
          i.setVisible(true);
        }else{
          CatalogoEmpleadosAdmonIeproes i=new CatalogoEmpleadosAdmonIeproes(conn, IdUsuario);
          i.setVisible(true);
        }

  }

  void FicherosEmpleadosTrafico_ActionPerformed(ActionEvent e)
  {

  }
  /**
   * Opens CatalogoEmpleadosAdmon with no option check and no lookup, unlike
   * FicherosEmpleados_ActionPerformed.
   */
  void FicherosEmails_ActionPerformed(ActionEvent e)
  {
   CatalogoEmpleadosAdmon i=new CatalogoEmpleadosAdmon(conn, IdUsuario);
     i.setVisible(true);

  }
  /**
   * Code 565 guards the general configuration catalog.
   */
  void FicherosConfiguraciones_ActionPerformed(ActionEvent e)
  {
     if(!s.ValidarOpcion("565",IdUsuario, conn,true,false))
        return;
      
      CatalogoConfiguraciones i = new CatalogoConfiguraciones (conn);
      i.setVisible(true);
  }
  /**
   * Code 574, then CatalogoQuavovio with the fixed argument "1".
   */
  void FicherosQuavovio_ActionPerformed(ActionEvent e)
  {
            if(!s.ValidarOpcion("574",IdUsuario, conn,true,false))
        return;

      CatalogoQuavovio i = new  CatalogoQuavovio(conn,"1");
      i.setVisible(true);
  }
  /**
   * Code 572 guards the Otros Salarios catalog, which is the CatalogoObnoFen class.
   */
  void FicherosBonos_ActionPerformed(ActionEvent e)
  {
        if(!s.ValidarOpcion("572",IdUsuario, conn,true,false))
        return;
        CatalogoObnoFen  i = new  CatalogoObnoFen(conn);
        i.setVisible(true);

  }

    /**
     * Code 588 guards the Otros Salarios report.
     */
    void ReportesBonos_ActionPerformed(ActionEvent e)
  {
        if(!s.ValidarOpcion("588",IdUsuario, conn,true,false))
        return;

      ReporteObnoFen rp=new ReporteObnoFen(conn);
      rp.setVisible(true);
  }

 /**
  * Code 585 guards the report of discounts as entered. Applied discounts and account status use
  * 586 and 587.
  */
 void ReportesDescuentos_ActionPerformed(ActionEvent e)
  {
        if(!s.ValidarOpcion("585",IdUsuario, conn,true,false))
        return;
      ReporteDescuentos rp=new ReporteDescuentos(conn);
      rp.setVisible(true);
  }

  /**
   * Code 584 guards the disciplinary-actions report.
   */
  void ReportesAcciones_ActionPerformed(ActionEvent e)
  {
        if(!s.ValidarOpcion("584",IdUsuario, conn,true,false))
        return;
      ReporteSelsaVan rp=new ReporteSelsaVan(conn);
      rp.setVisible(true);
  }

 /**
  * Code 629 is also the code ficherosSelsaZo_actionPerformed checks, so a grant for one opens both
  * the implements report and the implements catalog.
  */
 void ReportesImplementos_ActionPerformed(ActionEvent e)
  {
    if(!s.ValidarOpcion("629",IdUsuario, conn,true,false))
      return;
    
      ReporteSelsaZo rp=new ReporteSelsaZo(conn);
      rp.setVisible(true);
    
  }
  /**
   * Code 591 guards the ISSS contributions report, and 592 the AFP one below.
   */
  void ReportesCotizacionesISSS_ActionPerformed(ActionEvent e)
  {
          if(!s.ValidarOpcion("591",IdUsuario, conn,true,false))
        return;
  ReporteCotizacionesISSS rp=new ReporteCotizacionesISSS(conn);
      rp.setVisible(true);
  }
   void ReportesCotizacionesAFP_ActionPerformed(ActionEvent e)
  {
          if(!s.ValidarOpcion("592",IdUsuario, conn,true,false))
        return;
      ReporteCotizacionesAFP rp=new ReporteCotizacionesAFP(conn);
      rp.setVisible(true);
  }

   /**
    * Closes the shared connection and ignores any failure so shutdown goes on. System.exit(0) then
    * ends the JVM, along with every window this frame opened and the threads started in the
    * constructor.
    */
   private void this_windowClosing(WindowEvent e) {
       try {
           conn.close();
       } catch (Exception ex) {
           
       }
          
    System.exit(0);
  }

    /**
     * Code 593 guards the administrative employees listing.
     */
    private void reportesEmpleadosAdmon_actionPerformed(ActionEvent e)
    {
            if(!s.ValidarOpcion("593",IdUsuario, conn,true,false))
        return;
        listadoEmpleadosAdmon listado = new listadoEmpleadosAdmon(conn);
        listado.setVisible(true);
    }

    /**
     * Opens the cooperative administrator with the connection and user. Unlike its neighbours,
     * this handler makes no ValidarOpcion call first.
     */
    private void menuMovimientosCooperativa_actionPerformed(ActionEvent e)
    {
        cooperativaEmpleadosAdministrador co = new cooperativaEmpleadosAdministrador(conn,IdUsuario);
        co.setVisible(true);
    }

    /**
     * Code 577 guards the job positions catalog.
     */
    private void menuFicherosCargos_actionPerformed(ActionEvent e)
    {
         if(!s.ValidarOpcion("577",IdUsuario, conn,true,false))
        return;
        CatalogoCargoEmpleados c = new CatalogoCargoEmpleados(conn);
        c.setVisible(true);
    }

   /**
    * Prints the new width and height to standard output, then rebuilds the background icon at the
    * new size.
    */
   private void this_componentResized(ComponentEvent e) {
        System.out.println(this.getWidth());
        System.out.println(this.getHeight());        
       
        // imagenes must hold at least two elements; only a null element at index 1 falls back to
        // Principal. The source is the original image each time, never the previous scaled copy,
        // so repeated resizes do not lose quality.
        Image img=(imagenes[1] == null ? Principal.getImage() : imagenes[1].getImage());
        // The image is scaled to 98% of the frame width and 90% of its height. A 1000x800 frame
        // gives a 980x720 image.
        Image newimg=img.getScaledInstance((int)(this.getWidth()*0.98),(int)(this.getHeight()*0.9),java.awt.Image.SCALE_SMOOTH);  
        Icon newIcon=new ImageIcon(newimg);  
        // Removing and re-adding the label with new XYConstraints is how its bounds change under
        // this layout. The icon is set after re-adding so label size and image match.
        getContentPane().remove(jLabel2);
        getContentPane().add(jLabel2, new XYConstraints(5, 5, (int)(this.getWidth()*0.98), (int)(this.getHeight()*0.9)));
        jLabel2.setIcon(newIcon);
    }

    /**
     * Code 573 guards the Tordevio catalog. The Tordevio movement handler below uses codes 509 to
     * 512.
     */
    private void ficherosTordevio_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("573",IdUsuario, conn,true,false))
        return;
        CatalogoTordevio ia = new CatalogoTordevio(conn);
        ia.setVisible(true);
    }

    /**
     * Checks codes 509 to 512, then opens tordevioAdministrador with the user.
     */
    private void movimientosTordevio_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("509,510,511,512",IdUsuario, conn,false,true))
        return;
        tordevioAdministrador ia = new tordevioAdministrador(conn,IdUsuario);
        ia.setVisible(true);
    }

    /**
     * Code 587 guards the employee discount account statement report.
     */
    private void reportesDescuentosEstadoCuenta_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("587",IdUsuario, conn,true,false))
        return;
        ReporteDescuentosEstadoCuentaEmpleado r = new ReporteDescuentosEstadoCuentaEmpleado(conn);
        r.setVisible(true);
    }

    /**
     * Code 586 guards the report of discounts applied in payroll.
     */
    private void reportesDescuentosEnPlanilla_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("586",IdUsuario, conn,true,false))
        return;
        ReporteDescuentosAplicados r = new ReporteDescuentosAplicados(conn);
        r.setVisible(true);
    }

    /**
     * Codes 579, 580 and 581 guard the re-entry type, Evvavan type and training type catalogs in
     * this handler and the next two.
     */
    private void ficherosAltas_actionPerformed(ActionEvent e)
    {
      if(!s.ValidarOpcion("579",IdUsuario, conn,true,false))
        return;
        CatalogoAltas c = new CatalogoAltas(conn);
        c.setVisible(true);
    }

    private void ficherosBajas_actionPerformed(ActionEvent e)
    {
      if(!s.ValidarOpcion("580",IdUsuario, conn,true,false))
        return;
        CatalogoBajas c = new CatalogoBajas(conn);
        c.setVisible(true);
    }

    private void ficherosCapacitaciones_actionPerformed(ActionEvent e)
    {
      if(!s.ValidarOpcion("581",IdUsuario, conn,true,false))
        return;
        CatalogoCapacitaciones c = new CatalogoCapacitaciones(conn);
        c.setVisible(true);
    }

    /**
     * Checks codes 533 to 536, then opens the re-entry administrator from the Reingresos item.
     */
    private void movimientosAltas_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("533,534,535,536",IdUsuario, conn,false,true))
        return;
        altasAdministrador a = new altasAdministrador(conn, IdUsuario);
        a.setVisible(true);
    }

    /**
     * Checks codes 537 to 540, then opens evvavanAdministrador from the Evvavan movement item.
     */
    private void movimientosBajas_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("537,538,539,540",IdUsuario, conn,false,true))
        return;
        evvavanAdministrador b = new evvavanAdministrador(conn, IdUsuario);
        b.setVisible(true);
    }

    /**
     * Checks codes 549 to 552 before the Valnoro administrator opens.
     */
    private void movimientosValnoro_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("549,550,551,552",IdUsuario, conn,false,true))
        return;
        valnoroAdministrador ad = new valnoroAdministrador(conn, IdUsuario);
        ad.setVisible(true);
    }

    /**
     * Checks codes 545 to 548 before the transfers administrator opens.
     */
    private void movimientosTraslados_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("545,546,547,548",IdUsuario, conn,false,true))
        return;
        trasladosAdministrador ta = new trasladosAdministrador(conn,IdUsuario);
        ta.setVisible(true);
    }

    /**
     * Checks codes 553 to 556 before the training administrator opens.
     */
    private void movimientosCapacitaciones_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("553,554,555,556",IdUsuario, conn,false,true))
        return;
        capacitacionesAdministrador ca = new capacitacionesAdministrador(conn,IdUsuario);
        ca.setVisible(true);
    }

    /**
     * Checks codes 513 to 515, then opens quavovioAdministrador from the Otros Quavovio movement
     * item.
     */
    private void otrosQuavovio_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("513,514,515",IdUsuario, conn,false,true))
        return;
        quavovioAdministrador a = new quavovioAdministrador(conn, IdUsuario);
        a.setVisible(true);
    }

    /**
     * Checks codes 557 to 560, then opens selsaZoAdministrador for delivering work implements.
     */
    private void movimientosEntregaImplementoLaborales_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("557,558,559,560",IdUsuario, conn,false,true))
        return;
        selsaZoAdministrador im = new selsaZoAdministrador(conn, IdUsuario);
        im.setVisible(true);
    }

    /**
     * The implements catalog, labeled Fichero de Implementos Laborales, shares code 629 with the
     * implements report.
     */
    private void ficherosSelsaZo_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("629",IdUsuario, conn,true,false))
        return;
        CatalogoSelsaZo c = new CatalogoSelsaZo(conn);
        c.setVisible(true);
    }

    /**
     * Code 589 guards the overtime and other income report.
     */
    private void menuReportesHorasExtras_actionPerformed(ActionEvent e)
    {
         if(!s.ValidarOpcion("589",IdUsuario, conn,true,false))
        return;
    reporteHorasExtrasOtrosIngresos oh = new reporteHorasExtrasOtrosIngresos(conn);
        oh.setVisible(true);
    }

    /**
     * After code 564, the whole connection name is compared against four fixed names, exact and
     * case-sensitive. Unlike the constructor, it does not cut at a slash. A match opens
     * PlanillasBonoCreacion; anything else opens PlanillasCreacion with the bonus payroll type and
     * a null periodicity.
     */
    private void planillasPlanillaBono_actionPerformed(ActionEvent e)
    {
          if(!s.ValidarOpcion("564",IdUsuario, conn,true,false))
        return;
        if(LogIn.getConexionLocal().equals("lemusdb") || LogIn.getConexionLocal().equals("corporaciondb") || LogIn.getConexionLocal().equals("construlemus") || LogIn.getConexionLocal().equals("pintes"))
        {
          PlanillasBonoCreacion pbc=new PlanillasBonoCreacion(conn,"Planillas de Bono");
          pbc.setVisible(true);
        }else{
          PlanillasCreacion creacion = new  PlanillasCreacion(conn,GeneralTools.getPLANILLA_BONOS(),null, IdUsuario);
          creacion.setVisible(true); 
        }
    }

    /**
     * Code 583 guards the branch catalog, whose menu label the constructor rewrites.
     */
    private void ficherosSucursales_actionPerformed(ActionEvent e) {
          if(!s.ValidarOpcion("583",IdUsuario, conn,true,false))
        return;
        CatalogoSucursales cs = new CatalogoSucursales(conn);
        cs.setVisible(true);
    }

    /**
     * Code 566 guards the bonus configuration catalog.
     */
    private void menuFicherosConfigBonos_actionPerformed(ActionEvent e)
    {
          if(!s.ValidarOpcion("566",IdUsuario, conn,true,false))
        return;
        CatalogoConfiguracionesBonos cb = new CatalogoConfiguracionesBonos(conn);
        cb.setVisible(true);
    }

    /**
     * Code 590 guards the Bonificaciones report.
     */
    private void menuReportesBonificaciones_actionPerformed(ActionEvent e)
    {
        
          if(!s.ValidarOpcion("590",IdUsuario, conn,true,false))
        return;
        ReporteBonificaciones rpb = new ReporteBonificaciones(conn);
        rpb.setVisible(true);
    }

    /**
     * Code 610 guards the holiday catalog, checked with the (false,true) flag pair, unlike most
     * other catalogs.
     */
    private void ficherosDiasFestivos_actionPerformed(ActionEvent e)
    {
          if(!s.ValidarOpcion("610",IdUsuario, conn,false,true))
        return;
        CatalogoDiasFestivos df = new CatalogoDiasFestivos(conn);
        df.setVisible(true);
    }

    /**
     * Code 609 guards the projects catalog, also with the (false,true) pair.
     */
    private void menuFicherosProyectos_actionPerformed(ActionEvent e)
    {
          if(!s.ValidarOpcion("609",IdUsuario, conn,false,true))
        return;

        CatalogoProyectos cp = new CatalogoProyectos(conn);
        cp.setVisible(true);
    }

    /**
     * Code 607, then PlanillasCreacion with the Quavovio payroll type and a null periodicity.
     */
    private void menuPlanillasQuavovio_actionPerformed(ActionEvent e)
    {
            if(!s.ValidarOpcion("607",IdUsuario, conn,false,true))
        return;
        PlanillasCreacion a = new PlanillasCreacion(conn,GeneralTools.getPLANILLA_QUAVOVIO(),null,IdUsuario);
        a.setVisible(true);
    }

    /**
     * Two codes, 604 and 605, guard the third-party rent administrator.
     */
    private void menuRentasTerceros_actionPerformed(ActionEvent e)
    {
              if(!s.ValidarOpcion("604,605",IdUsuario, conn,false,true))
        return;
        solriViaAdministrador ora = new solriViaAdministrador(conn,IdUsuario);
        ora.setVisible(true);
    }

    /**
     * Code 602, then the rent catalog with "4" for the June recalculation.
     */
    private void ficherosRecalculoJunio_actionPerformed(ActionEvent e)
    {
              if(!s.ValidarOpcion("602",IdUsuario, conn,false,true))
        return;
        
     CatalogoCalculoRenta i = new CatalogoCalculoRenta(conn,"4");
      i.setVisible(true);
    }

    /**
     * Code 603, then the rent catalog with "5" for the December recalculation.
     */
    private void ficherosRecalculoDiciembre_actionPerformed(ActionEvent e)
    {
                 if(!s.ValidarOpcion("603",IdUsuario, conn,false,true))
        return;
        CatalogoCalculoRenta i=new CatalogoCalculoRenta(conn,"5");
      i.setVisible(true);
    }

    /**
     * Code 606, then the salary payroll type with the personalized periodicity constant.
     */
    private void menuPlanillasPersonalizadas_actionPerformed(ActionEvent e)
    {
                      if(!s.ValidarOpcion("606",IdUsuario, conn,false,true))
        return;
        PlanillasCreacion a = new PlanillasCreacion(conn,GeneralTools.getPLANILLA_SUELDOS(),GeneralTools.getPERIODICIDAD_PERSONALIZADA(),IdUsuario);
        a.setVisible(true);
    }

    /**
     * Code 608 guards the employee bonds report.
     */
    private void menuReportesFianzas_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("608",IdUsuario, conn,false,true))
        return;
        ReporteFianzasEmpleados rep = new ReporteFianzasEmpleados(conn);
        rep.setVisible(true);
    }

    /**
     * Codes 598 to 601 guard perFensaRioAdministrador, the target of the Constancias item under
     * Movimientos.
     */
    private void reportesConstanciasAdmon_actionPerformed(ActionEvent e)
    {
         if(!s.ValidarOpcion("598,599,600,601",IdUsuario, conn,false,true))
        return;
      perFensaRioAdministrador pcs=new perFensaRioAdministrador(conn,IdUsuario);
      pcs.setVisible(true);
   
    }

    /**
     * Code 594 guards the users catalog and 595 the profiles catalog below.
     */
    private void menuSeguridadUsuarios_actionPerformed(ActionEvent e) {
                if(!s.ValidarOpcion("594",IdUsuario, conn,false,true))
        return;
        
        CatalogoUsuarios ca=new CatalogoUsuarios(conn);
        ca.setVisible(true);
    }

    private void menuSeguridadPerfiles_actionPerformed(ActionEvent e) {
      if(!s.ValidarOpcion("595",IdUsuario, conn,false,true))
        return;
        
        CatalogoPerfiles ca=new CatalogoPerfiles(conn);
        ca.setVisible(true);
    }

    /**
     * Code 596, then AsignarOpciones with "PLA", the same prefix as the "PLA900" code checked for
     * the annual Taltavio payroll.
     */
    private void menuSeguridadAccesoUsuarios_actionPerformed(ActionEvent e)
    {
             if(!s.ValidarOpcion("596",IdUsuario, conn,false,true))
        return;
        AsignarOpciones as=new AsignarOpciones(conn,"PLA");
        as.setVisible(true);
    }

    /**
     * Code 597, then AsignarOpcionesPerfil, also with "PLA".
     */
    private void menuSeguridadAccesoPerfiles_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("597",IdUsuario, conn,false,true))
        return;
        AsignarOpcionesPerfil as=new AsignarOpcionesPerfil(conn,"PLA");
        as.setVisible(true);
    }

    /**
     * Code 611 guards the SMTP server configuration window.
     */
    private void ficherosConfiguracionSmtp_actionPerformed(ActionEvent e) {
         if(!s.ValidarOpcion("611",IdUsuario, conn,false,true))
        return;
        configuracionServidorSmtp as=new configuracionServidorSmtp(conn);
        as.setVisible(true);
    }

    /**
     * Returns the static map itself, so callers see the entries the constructor loaded and any
     * later changes to them.
     */
    public static Map<String, beanImagenes> getMapImagenes() {
        return mapImagenes;
    }

    /**
     * Code 612 guards the ISR letters report.
     */
    private void reportesCartasIsr_actionPerformed(ActionEvent e) {
         if(!s.ValidarOpcion("612",IdUsuario, conn,false,true))
        return;
         ReporteConstanciasRenta rep = new ReporteConstanciasRenta(conn);
        rep.setVisible(true);
    }

    /**
     * Code 613 guards the income and discounts per payroll report.
     */
    private void reportesIngresosDescuentosPorPlanilla_actionPerformed(ActionEvent e) {
        if(!s.ValidarOpcion("613",IdUsuario, conn,false,true))
        return;
        ReporteIngresosDescuentosPorPlanilla rep = new ReporteIngresosDescuentosPorPlanilla(conn);
        rep.setVisible(true);
    }

    /**
     * Code 614 guards the rent recalculation report.
     */
    private void menuReportesRecalculoRenta_actionPerformed(ActionEvent e) {
        if(!s.ValidarOpcion("614",IdUsuario, conn,false,true))
        return;
        ReporteRecalculo rep = new ReporteRecalculo(conn);
        rep.setVisible(true);
    }

    /**
     * Opens the company switch with the connection, user, the static image array and false, with
     * no option check.
     */
    private void jMenuItem1_actionPerformed(ActionEvent e) {
        cambiarEmpresa cambiar=new cambiarEmpresa(conn,IdUsuario,imagenes,false);
        cambiar.setVisible(true);
    }

    /**
     * Code 615 guards the schedules catalog.
     */
    private void menuFicherosHorarios_actionPerformed(ActionEvent e) {
        if(!s.ValidarOpcion("615",IdUsuario, conn,false,true))
        return;
        CatalogoHorarios rep=new CatalogoHorarios(conn);
        rep.setVisible(true);
    }

    /**
     * Code 616 guards the vacation report reached from jMenuItem2.
     */
    private void jMenuItem2_actionPerformed(ActionEvent e) {
        if(!s.ValidarOpcion("616",IdUsuario, conn,false,true))
        return;
        ReporteVacaciones rp = new ReporteVacaciones(conn);
        rp.setVisible(true);  
    }

    /**
     * Code 617 guards the Otros Quavovio report reached from jMenuItem3.
     */
    private void jMenuItem3_actionPerformed(ActionEvent e) {
        if(!s.ValidarOpcion("617",IdUsuario, conn,false,true))
        return;
        ReporteOtrosQuavovio rp = new ReporteOtrosQuavovio(conn);
        rp.setVisible(true);  
    }

    /**
     * Code 618 guards the re-entries report and 619 the Evvavan report below.
     */
    private void menuReportesAltas_actionPerformed(ActionEvent e) {
        if(!s.ValidarOpcion("618",IdUsuario, conn,false,true))
        return;
        ReporteAltas rp=new ReporteAltas(conn);
        rp.setVisible(true);
    }

    private void menuReportesEvvavan_actionPerformed(ActionEvent e) {
     if(!s.ValidarOpcion("619",IdUsuario, conn,false,true))
      return;
     ReporteEvvavan rp=new ReporteEvvavan(conn);
     rp.setVisible(true); 
    }

    /**
     * Code 627 guards the Valnoro report, out of sequence with the neighbouring 618 to 623.
     */
    private void menuReportesValnoroSalariales_actionPerformed(ActionEvent e) {
        if(!s.ValidarOpcion("627",IdUsuario, conn,false,true))
        return;
        ReporteValnoro rp=new ReporteValnoro(conn);
       rp.setVisible(true);
    }

    /**
     * Code 620 guards the transfers report.
     */
    private void menuReportesTraslados_actionPerformed(ActionEvent e) {
     if(!s.ValidarOpcion("620",IdUsuario, conn,false,true))
      return;
      ReporteTraslados rt = new ReporteTraslados(conn);
      rt.setVisible(true);   
    }

    /**
     * Code 621 guards the salary certificate query report.
     */
    private void menuReportesFensaRio_actionPerformed(ActionEvent e) {
    if(!s.ValidarOpcion("621",IdUsuario, conn,false,true))
      return;
      ReporteConstanciaConsulta rc = new ReporteConstanciaConsulta(conn);
      rc.setVisible(true);  
    }

    /**
     * Code 622 guards the Tordevio report and 623 the Taltavio report below.
     */
    private void menuReportesTordevio_actionPerformed(ActionEvent e) {
    if(!s.ValidarOpcion("622",IdUsuario, conn,false,true))
      return;
      ReporteTordevio ri= new ReporteTordevio(conn);
      ri.setVisible(true);  
    }

    private void menuReportesTaltavio_actionPerformed(ActionEvent e) {
     if(!s.ValidarOpcion("623",IdUsuario, conn,false,true))
      return;
      ReporteTaltavio ri= new ReporteTaltavio(conn);
      ri.setVisible(true);  
    }

    /**
     * Code 624, then the electronic-file employee catalog with the user and the mode string
     * "FICHERO_DOCUMENTOS".
     */
    private void menuFicheroDocumentosAnexos_ActionPerformed(ActionEvent e) {
        if(!s.ValidarOpcion("624",IdUsuario, conn,true,false))
            return;
        CatalogoEmpleadosAdmonExpedienteElectronico exp = new CatalogoEmpleadosAdmonExpedienteElectronico(conn, IdUsuario, "FICHERO_DOCUMENTOS");
        exp.setVisible(true);
    }
    
   /**
    * Code 625 guards the FSV amortization report.
    */
   private void ReportesFSV_ActionPerformed(ActionEvent e)
   {
      if(!s.ValidarOpcion("625",IdUsuario, conn,false,true))
        return;
      ReporteFSV fsv=new ReporteFSV(conn);
      fsv.setVisible(true);
   }  

/**
 * Code 628 guards the withholding report for professional services.
 */
private void reportesRenta_actionPerformed(ActionEvent actionEvent) {
    if(!s.ValidarOpcion("628",IdUsuario, conn,false,true))
    return;
    reporteRenta renta=new reporteRenta(conn);
    renta.setVisible(true);
}

    /**
     * Code 626, then AsignarEmpresas with the same "PLA" string as the other access windows.
     */
    private void menuSeguridadEmpresas_actionPerformed(ActionEvent e)
    {
       if(!s.ValidarOpcion("626",IdUsuario, conn,false,true))
        return;
        AsignarEmpresas asigemp=new AsignarEmpresas(conn,"PLA");
      asigemp.setVisible(true);
    }

    /**
     * Shares code 561 with the quincenal run. It passes getPLANILLA_TRAFICO in the periodicity
     * position of PlanillasCreacion.
     */
    private void menuPlanillasTrafico_actionPerformed(ActionEvent e) {
            if(!s.ValidarOpcion("561",IdUsuario, conn,true,false))
        return;
      PlanillasCreacion a=new PlanillasCreacion(conn,GeneralTools.getPLANILLA_SUELDOS(),GeneralTools.getPLANILLA_TRAFICO(),IdUsuario);
      a.setVisible(true);
    }
    /**
     * Code 582, then the extra employee fields catalog with the connection and user.
     */
    private void FicherosCamposExtrasEmpleados_ActionPerformed(ActionEvent e)
    {
         if(!s.ValidarOpcion("582",IdUsuario, conn,true,false))
            return;

      CatalogoEmpleadosCamposExtras c =new  CatalogoEmpleadosCamposExtras(conn,IdUsuario);
      c.setVisible(true);  
       
  }
    /**
     * Code 630 guards the debt level report, which is created and shown without a local variable.
     */
    private void menuReportesNivelEndeudamiento_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("630",IdUsuario, conn,true,false))
            return;
        new ReporteNivelEndeudamiento(conn).setVisible(true);
    }
    
    /**
     * Codes 635, 634 and 632 guard the languages, education level and kinship catalogs in this
     * handler and the next two. Each catalog takes the connection and user.
     */
    private void menuFicherosIdiomas_actionPerformed(ActionEvent e)
    {
         if(!s.ValidarOpcion("635",IdUsuario, conn,true,false))
            return;
         new CatalogoIdiomas(conn,IdUsuario).setVisible(true);
    }
    
    private void menuFicherosNivelEducativo_actionPerformed(ActionEvent e)
    {
        if(!s.ValidarOpcion("634",IdUsuario, conn,true,false))
           return;
        new CatalogoNivelEducativo(conn,IdUsuario).setVisible(true);
    }
    
    private void menuFicherosParentescos_actionPerformed(ActionEvent e)
    {
         if(!s.ValidarOpcion("632",IdUsuario, conn,true,false))
            return;
         new CatalogoParentescos(conn,IdUsuario).setVisible(true);
    }
    
    /**
     * Code 633, then the F910 window with the current company id and name and an empty final
     * string.
     */
    private void menuHerramientasF910_actionPerformed(ActionEvent e) {
       if(!s.ValidarOpcion("633",IdUsuario, conn,true,false))
            return;
       new reporteF910(conn,GeneralTools.getIdEmpresa(),GeneralTools.getNombreEmpresa(),"").setVisible(true);
    }
    
    /**
     * Code 631 guards the window that sends income tax certificates by email.
     */
    private void menuHerramientasEnvioIsr_actionPerformed(ActionEvent e) {
        if(!s.ValidarOpcion("631",IdUsuario, conn,true,false))
            return;
        new PlanillasEnviarEmailISR(conn).setVisible(true);
    }

    /**
     * Checks "PLA900" with (true,false), then opens PlanillasCreacion with the indemnity payroll
     * type and a null periodicity.
     */
    private void menuPlanillasTaltavio_actionPerformed(ActionEvent e) {
         if(!s.ValidarOpcion("PLA900",IdUsuario, conn,true,false))
        return;
      PlanillasCreacion a=new PlanillasCreacion(conn,GeneralTools.getPLANILLA_INDEMNIZACION(),null,IdUsuario);
      a.setVisible(true);
    }
}
