package Ficheros;

import EllaVex.beanEmpleados;
import EllaVex.beanTaldeVoCamposConfig;
import EllaVex.beanTaldeVoEducacion;
import EllaVex.beanTaldeVoExpLaboral;
import EllaVex.beanTaldeVoFamiliares;
import EllaVex.beanTaldeVoIdiomas;
import EllaVex.beanTaldeVoReferencias;
import EllaVex.beanTipoDescuentosLey;
import EllaVex.beansBancos;
import EllaVex.beansConfiguraciones;
import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;
import EllaVex.beansHorarios;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Frame for the employee file: edits and deletes rows of per_empleados_admon, and on save replaces
 * the employee's child rows (education, work history, family, languages, references, extra
 * fields).
 */
public class CatalogoEmpleadosAdmonIeproes extends JFrame {
    
   /**
    * The date pickers use the "yyyy/MM/dd" pattern, and their text is bound as a plain string, so
    * the database receives dates in that form, e.g. "1990/01/31".
    */
   private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
   private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
   /**
    * The image is loaded relative to this class; if the resource is absent, getResource returns
    * null and building the frame fails.
    */
   ImageIcon noImagen = new ImageIcon(getClass().getResource("Imagenes/noImagen.png"));

   private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
   
   private JPanelDatePicker fechaVencLicencia = new JPanelDatePicker("yyyy/MM/dd");
   private JPanelDatePicker fechaVencCarnetMotorista = new JPanelDatePicker("yyyy/MM/dd");
   private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");
    
    
    private Connection conn = null;
    /**
     * Edit and delete only proceed while this is true.
     */
    public boolean SelectedItem = false;//Indica que aun no se selecciono un registro
    private JTextField Campo1 = new JTextField();
    private JTextField nombreEmpleado = new JTextField();//Nombres
    private JTextField Campo5 = new JTextField();//Apellidos
    /**
     * Parallel to the nombreAfp items: the id at index i belongs to item i, because Actualizar
     * looks it up by the combo's selected index.
     */
    private Vector VIdAfp = new Vector();
    private JPanel TabPanel1 = new JPanel();
    private JPanel TabPanel2 = new JPanel();
    private JPanel TabPanel3 = new JPanel();

   private JComboBox Sexo = new JComboBox();
      private JComboBox Campo4 = new JComboBox();//Estado
      private JTextField TipoSangre = new JTextField();
      private JComboBox EstadoCivil = new JComboBox();
      private JTextField Dui = new JTextField();
      private JTextField Telefono = new JTextField();
      private JTextField Edad = new JTextField();
      private JTextArea Direccion = new JTextArea();
      private JTextField Salario = new JTextField();
      private JTextField DuracionContrato = new JTextField();
      private JTextField TipoContrato = new JTextField();
      private JTextArea FuncionesCargo = new JTextArea();

      private JTextField Nit = new JTextField();
      private JTextField Nacionalidad = new JTextField();

      private JTextField Licencia = new JTextField();

      private JTextField TituloEstudio = new JTextField();
      
      
      private JTextField nombrePadre = new JTextField();
      private JTextField nombreMadre = new JTextField();
      
      private JTextField fechaSolvencia = new JTextField();
      private JTextField telefonoMadre = new JTextField();
      private JTextField telefonoPadre = new JTextField();

      private JLabel ImagenFoto = new JLabel();
      
      private  JTextField NumCuenta = new JTextField();
      private JTextField NumAfp = new JTextField();
      private  JTextField NumIsss = new JTextField();
      private JComboBox nombreDepartamento = new JComboBox();
      private JComboBox nombreAfp = new JComboBox();
      private JComboBox TipoCuenta = new JComboBox();
      
      //botones
      private JButton btnConfirmarEditar = new JButton();
      private JButton btnConfirmarBorrar = new JButton();
      
      private JComboBox TipoPlanilla = new JComboBox();
      private JComboBox nombreEmpresa = new JComboBox();
      private JComboBox nombreCargo = new JComboBox();
       private JComboBox nombreSucursal = new JComboBox();
      private JComboBox tiposDescuentos = new JComboBox();
      private JComboBox Aguinaldo = new JComboBox();
    
          
    /**
     * Parallel to the nombreCargo items, indexed the same way as VIdAfp.
     */
    private Vector idCargo = new Vector();
    
          private JComboBox nombreBanco = new JComboBox();
          
          private JTextField SalarioCotiza = new JTextField();
         private JComboBox descontarInsaforp = new JComboBox();
         
         private JComboBox calcularAguinaldo = new JComboBox();
         
         private JTextField email = new JTextField();
         
         private JTextArea direccionPadre = new JTextArea();
         private JTextArea direccionMadre = new JTextArea();
         
         
         private JTextField duiCiudadExpedicion = new JTextField();
         private JTextField duiDepartamentoExpedicion = new JTextField();
         
         
         private JComboBox diaDescanso = new JComboBox();
         
         private JTextField noCarnetMotorista = new JTextField();
         
         private JTextField valorFianza = new JTextField();
         
          private JComboBox proyecto = new JComboBox();
          private JComboBox descuentoAguinaldo = new JComboBox();
          
          private JComboBox depto = new JComboBox();
           private JComboBox municipio = new JComboBox();
           private JComboBox tipoCalculoDias = new JComboBox();
           
           private JComboBox horario = new JComboBox();
           
           
           private JButton btnAgregarDatos = new JButton();
           private JButton btnBorrarDatos = new JButton();
             private JTextField txtNombreNIT = new JTextField();
             private JTextField txtNombreIsss = new JTextField();
             private JTextField txtNombreAFP = new JTextField();
             
             private JTextField txtApellidoNIT = new JTextField();
             private JTextField txtApellidoAFP = new JTextField();
             private JTextField txtApellidoIsss = new JTextField();
             
            private String idUsuario = ""; 
    
     /**
      * These rows replace whatever is stored for the employee on each save, so the list must hold
      * the full set, not only additions.
      */
     public ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion = new ArrayList<beanTaldeVoEducacion>();
    
    
      ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    private beansConfiguraciones conf;
     
     
     /**
      * Enables all three tabs first and then re-locks salary, company, branch, department and
      * position when the configuration asks for it; doing the lock before the general enable would
      * undo it. conf must already be set.
      */
     private void SetEditableUpdate(){
        Gt.habilitarCamposFicheros(TabPanel1 ,true);
        Gt.habilitarCamposFicheros(TabPanel2 ,true);
        Gt.habilitarCamposFicheros(TabPanel3 ,true);
        
        btnAgregarDatos.setEnabled(true);
        btnBorrarDatos.setEnabled(true);
        
        if (conf.getBloquearFicheroEmpleadosSalarioDepartamentos()){
            
            Salario.setEditable(false);
            SalarioCotiza.setEditable(false);
            nombreSucursal.setEnabled(false);
            nombreEmpresa.setEnabled(false);
            nombreDepartamento.setEnabled(false);
            nombreCargo.setEnabled(false);
            
            
            
        }
        
        btnConfirmarEditar.setEnabled(true);
        btnConfirmarEditar.setVisible(true);
        btnConfirmarBorrar.setEnabled(false);
        btnConfirmarBorrar.setVisible(false);

    }
    
    /**
     * Delete mode: every field is read-only and only the confirm-delete button is shown.
     */
    private void SetEditableDelete(){//Se esta eliminando informacion
        Gt.habilitarCamposFicheros(TabPanel1 ,false);
        Gt.habilitarCamposFicheros(TabPanel2 ,false);
        Gt.habilitarCamposFicheros(TabPanel3 ,false);
        btnAgregarDatos.setEnabled(false);
        btnBorrarDatos.setEnabled(false);
        btnConfirmarEditar.setEnabled(false);
        btnConfirmarEditar.setVisible(false);
        btnConfirmarBorrar.setEnabled(true);
        btnConfirmarBorrar.setVisible(true);
    }

    /**
     * Disables fields and buttons but leaves button visibility as it was.
     */
    private void SetNotEditable(){
        Gt.habilitarCamposFicheros(TabPanel1 ,false);
        Gt.habilitarCamposFicheros(TabPanel2 ,false);
        Gt.habilitarCamposFicheros(TabPanel3 ,false);
        btnAgregarDatos.setEnabled(false);
        btnBorrarDatos.setEnabled(false);
        btnConfirmarEditar.setEnabled(false);
        btnConfirmarBorrar.setEnabled(false);

    }
    
    /**
     * Resets all three tabs and the photo, then selects department "0" and municipality "269" by
     * id. The fresh beans match list items only through equals, so the default applies only if
     * such items are present.
     */
    public void CleanDetail(){
                
        Gt.setDefaultValueCamposFicheros(TabPanel1);
        Gt.setDefaultValueCamposFicheros(TabPanel2);
        Gt.setDefaultValueCamposFicheros(TabPanel3);
        ImagenFoto.setIcon(noImagen);
        
        depto.setSelectedItem(new beansGenericoString("0", ""));
        municipio.setSelectedItem(new beansGenericoString("269", ""));
        
        LoadAltasBajas();
        
    }
    /**
     * Edit mode needs a selected record; otherwise only a warning is shown.
     */
    private void jButton5_actionPerformed(ActionEvent e) {//Editar informacion
        if (SelectedItem)
            SetEditableUpdate();
        else
           Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2,"Mensaje");
    }
    
    
   /**
    * Delete mode needs a selected record as well.
    */
   private void jButton4_actionPerformed(ActionEvent e) {//Boton Eliminar
        if (SelectedItem)
            SetEditableDelete();
        else
          Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2,"Mensaje");
    }

    /**
     * Returns true only when the update, the child delete and every child insert succeed and the
     * commit is reached; any exception rolls back, shows its text and returns false.
     */
    private boolean Actualizar(){//Metodo Privado Actualizar que retorna false o True

          boolean band = true;
        try{
          // Combo-derived ids are concatenated into the text, and every other value is bound
          // through a "?". A combo with no selection ends in a NullPointerException (or an index
          // of -1 for the parallel vectors), which the catch below turns into a rollback. ACTIVO
          // is the selected index of Campo4, and AGUINALDO is "Si" only for index 1.
          String sql = "UPDATE per_empleados_admon SET NOMBRE_EMPLEADO = ?, " +
                "ACTIVO = " + Campo4.getSelectedIndex() + ", id_empresa = " + ((beansEmpresas)nombreEmpresa.getSelectedItem()).getId() + ", " +
                "APELLIDOS_EMPLEADO = ?, " +
                "ID_CLASE_EMPLEADO = " + ((beansGenericoString)nombreDepartamento.getSelectedItem()).getId() + ", " +
                "ID_CARGO = " + idCargo.elementAt(nombreCargo.getSelectedIndex()) + ", " +
                "ID_SUCURSAL = " + ((beansGenericoString)nombreSucursal.getSelectedItem()).getId() + ", " +
                "DUI = ?, " +
                "ESTADO_CIVIL = ?, " +
                "id_afp = " + VIdAfp.elementAt(nombreAfp.getSelectedIndex()).toString() + ", " +
                "id_tipo_planilla = " + ((beansGenericoString)TipoPlanilla.getSelectedItem()).getId() + ", " +
                "TIPO_CUENTA = '" + ((beansGenericoString)TipoCuenta.getSelectedItem()).getId() + "', " +
                "AGUINALDO = '" + (Aguinaldo.getSelectedIndex()==1 ? "Si" : "No") + "', " +
                "TIPO_SANGRE = ?, " +
                "TELEFONO = ?, " +
                "N_AFP = ?," +
                "id_departamento ='" + ((beansGenericoString)depto.getSelectedItem()).getId() + "', " +
                "id_ciudad ='" + ((beansGenericoString)municipio.getSelectedItem()).getId() + "', " +
                "LICENCIA = ?, " +
                "email = ?, " +
                "SEXO = ?, " +
                "NIT = ?, " +
                "EDAD = ?, " +
                "DIRECCION = ?, " +
                "N_ISSS = ?, " +
                "FECHA_NACIMIENTO = ?, " +
                "NACIONALIDAD = ?, " +
                "TITULO_ESTUDIO = ?, " +
                "FECHA_INGRESO = ?, " +
                "PADRE_NOMBRE = ?, " +
                "MADRE_NOMBRE = ?, " +
                "FECHA_SOLVENCIA = ?, " +
                "PADRE_TELEFONO = ?, " +
                "MADRE_TELEFONO = ?, " +
                "PADRE_DIRECCION = ?, " +
                "MADRE_DIRECCION = ?, " +
                "nit_letras = ?, " +
                "dui_letras = ?, " +
                "dui_departamento = ?, " +
                "dui_ciudad = ?, " +
                "dui_expedicion = ?, " +
                "NUMERO_CUENTA = ?, " +
                "TIPO_CONTRATO = ?, " +
                "DURACION_CONTRATO = ?, " +
                "SALARIO = ?, " +
                "FOTO = ?, " +
                "SALARIO_cotiza = ?, " +
                "FECHA_CONTRATO = ?, " +
                "ID_TIPO_DESCUENTO_LEY = '" + ((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getIdTipoDescuentoLey() + "', " +
                "id_horario = '" + ((beansHorarios)horario.getSelectedItem()).getIdHorario() + "', " +
                "salario_cotiza = ?, " +
                "descontar_insaforp = ?, " +
                "ID_BANCO = " + ((beansBancos)nombreBanco.getSelectedItem()).getIdBanco() + ", " +
                "FUNCIONES_CARGO = ?, " +
                "CALCULAR_AGUINALDO_PROMEDIO = '" + calcularAguinaldo.getSelectedIndex() + "'," +
                " dia_descanso = " + ((beansGenericoString)diaDescanso.getSelectedItem()).getId() + "," +
                "descuento_aguinaldo = " + ((beansGenericoString)descuentoAguinaldo.getSelectedItem()).getId() + "," +
                "valor_fianza = ?, " +
                "licencia_vencimiento = ? ," +
                "fecha_vencimiento_carnet = ? ," +
                "id_proyecto = " + ((beansGenericoString)proyecto.getSelectedItem()).getId() + ", " +
                "no_carnet_motorista = ?," +
                "TIPO_CALCULO_DIAS = " + ((beansGenericoString)tipoCalculoDias.getSelectedItem()).getId() + " ," +
                "NOMBRE_NIT  = ?, " +
                "APELLIDO_NIT = ?, " +
                "NOMBRE_AFP  = ?,  " +
                "APELLIDO_AFP = ?, " +
                "NOMBRE_ISSS  = ?, " +
                "APELLIDO_ISSS = ?, " +
                "RETIRO_ANTICIPO_TODAS_SUCURSALES = " +
                "ID_USUARIO_MOD  = ? "+

            "" + " where ID_EMPLEADO = ?";

             BufferedImage image = Gt.iconToImage(ImagenFoto.getIcon());
            ByteArrayOutputStream buffer_img = new ByteArrayOutputStream();
            
            ImageIO.write(image, "jpg", buffer_img);
            byte[] bytes = buffer_img.toByteArray();
            ByteArrayInputStream fis = new ByteArrayInputStream(bytes);
            PreparedStatement stmt = conn.prepareStatement(sql);
            
            // Binding is positional: each setX below must stay in the same order as the "?" marks
            // in the SQL, and a new column needs its setter at the matching place.
            int p = 1;
            stmt.setString(p++, nombreEmpleado.getText());
            stmt.setString(p++, Campo5.getText());
            stmt.setString(p++, Dui.getText());
            stmt.setString(p++, EstadoCivil.getSelectedItem().toString());
            stmt.setString(p++, TipoSangre.getText());
            stmt.setString(p++, Telefono.getText());
            stmt.setString(p++, NumAfp.getText());
            stmt.setString(p++, Licencia.getText());
            stmt.setString(p++, email.getText());
            stmt.setString(p++, Sexo.getSelectedItem().toString());
            // An NIT that is empty once dashes, underscores and spaces are removed is stored as
            // NULL. Otherwise only the underscores are removed and the dashes are kept, e.g.
            // "0614-010190-101-1" is stored unchanged.
            stmt.setObject(p++, Nit.getText().replaceAll("-", "").replaceAll("_", "").trim().equals("") ? null : Nit.getText().replaceAll("_", ""), java.sql.Types.VARCHAR);
            stmt.setString(p++, Edad.getText());
            stmt.setString(p++, Direccion.getText());
            stmt.setString(p++, NumIsss.getText());
            stmt.setString(p++, FechaNacimiento.getText());
            stmt.setString(p++, Nacionalidad.getText());
            stmt.setString(p++, TituloEstudio.getText());
            stmt.setString(p++, FechaIngreso.getText());
            stmt.setString(p++, nombrePadre.getText());
            stmt.setString(p++, nombreMadre.getText());
            stmt.setString(p++, fechaSolvencia.getText());
            stmt.setString(p++, telefonoPadre.getText().trim());
            stmt.setString(p++, telefonoMadre.getText().trim());
            stmt.setString(p++, direccionPadre.getText());
            stmt.setString(p++, direccionMadre.getText());
            // Applies the same emptiness test as the NIT column, but passes "" instead of null to
            // the conversion.
            stmt.setString(p++, Gt.convertirDuiNitLetras(conn, Nit.getText().replaceAll("-", "").replaceAll("_","").trim().equals("") ? "" : Nit.getText().replaceAll("_","")));
            stmt.setString(p++, Gt.convertirDuiNitLetras(conn, Dui.getText()));
            stmt.setString(p++, duiDepartamentoExpedicion.getText());
            stmt.setString(p++, duiCiudadExpedicion.getText());
            stmt.setString(p++, duiFechaExpedicion.getText());
            stmt.setString(p++, NumCuenta.getText().trim());
            stmt.setString(p++, TipoContrato.getText());
            stmt.setString(p++, DuracionContrato.getText());
            // Thousands separators are removed, so "1,250.50" is sent as "1250.50".
            stmt.setString(p++, Salario.getText().replaceAll(",", ""));
             stmt.setBinaryStream(p++, new ByteArrayInputStream(imagenNormalFoto));
            // BigDecimal throws NumberFormatException on an empty or non-numeric field, which
            // aborts the whole save through the catch. "1,250.50" becomes 1250.50.
            stmt.setBigDecimal(p++, new BigDecimal(SalarioCotiza.getText().replaceAll(",", "").trim()));
            stmt.setString(p++, fechaContrato.getText());
            // The same field feeds the second salario_cotiza placeholder.
            stmt.setBigDecimal(p++, new BigDecimal(SalarioCotiza.getText().replaceAll(",", "").trim()));
            stmt.setString(p++, String.valueOf(descontarInsaforp.getSelectedItem()));
            stmt.setString(p++, FuncionesCargo.getText());
            // An empty bond value also fails the conversion and rolls the save back.
            stmt.setBigDecimal(p++, new BigDecimal(valorFianza.getText().replaceAll(",", "").trim()));
            stmt.setString(p++, fechaVencLicencia.getText());
            stmt.setString(p++, fechaVencCarnetMotorista.getText());
            stmt.setString(p++, noCarnetMotorista.getText());
            stmt.setString(p++, txtNombreNIT.getText());
            stmt.setString(p++, txtApellidoNIT.getText());
            stmt.setString(p++, txtNombreAFP.getText());
            stmt.setString(p++, txtApellidoAFP.getText());
            stmt.setString(p++, txtNombreIsss.getText());
            stmt.setString(p++, txtApellidoIsss.getText());
            // The last two parameters are the modifying user and the employee id used in the WHERE
            // clause.
            stmt.setString(p++, idUsuario);
            stmt.setString(p++, Campo1.getText());
             
            stmt.executeUpdate();
            
            System.out.print(sql);
            stmt.close();
            
            // Existing child rows are deleted before the lists are reinserted, so the stored
            // children always equal the in-memory lists. An empty list leaves that child table
            // empty for the employee.
            beanEmpleados emp = new beanEmpleados();
            emp.deleteAllChilds(conn, Campo1.getText());
            
            
            // Each child takes the employee id from Campo1 before insertion, whatever id it held
            // before.
            for(int i=0;i<columnsTaldeVoEducacion.size();i++){
                 beanTaldeVoEducacion valTaldeVoEducacion = columnsTaldeVoEducacion.get(i);
                 valTaldeVoEducacion.setIdEmpleado(Campo1.getText());
                 valTaldeVoEducacion.insert(conn, FrameSolriMex.IdUsuario);
             }
             
            for(int i=0;i<columnsTaldeVoExpLaboral.size();i++){
                 beanTaldeVoExpLaboral valTaldeVoExpLaboral = columnsTaldeVoExpLaboral.get(i);
                 valTaldeVoExpLaboral.setIdEmpleado(Campo1.getText());
                 valTaldeVoExpLaboral.insert(conn, FrameSolriMex.IdUsuario);
             }
             
            for(int i=0;i<columnsTaldeVoFamiliares.size();i++){
                beanTaldeVoFamiliares valTaldeVoFamiliares = columnsTaldeVoFamiliares.get(i);
                 valTaldeVoFamiliares.setIdEmpleado(Campo1.getText());
                 valTaldeVoFamiliares.insert(conn, FrameSolriMex.IdUsuario);
             }
             
            for(int i=0;i<columnsTaldeVoIdiomas.size();i++){
                beanTaldeVoIdiomas valTaldeVoIdiomas = columnsTaldeVoIdiomas.get(i);
                 valTaldeVoIdiomas.setIdEmpleado(Campo1.getText());
                 valTaldeVoIdiomas.insert(conn, FrameSolriMex.IdUsuario);
             }
             
            for(int i=0;i<columnsTaldeVoReferencias.size();i++){
                beanTaldeVoReferencias valTaldeVoReferencias = columnsTaldeVoReferencias.get(i);
                 valTaldeVoReferencias.setIdEmpleado(Campo1.getText());
                 valTaldeVoReferencias.insert(conn, FrameSolriMex.IdUsuario);
             }
             
             
             for(int i=0;i<columnsCamposExtras.size();i++){
                beanTaldeVoCamposConfig valCamposExtras = columnsCamposExtras.get(i);
                 valCamposExtras.setIdEmpleado(Campo1.getText());
                 valCamposExtras.insertCampos(conn, FrameSolriMex.IdUsuario);
             }
            
            
            // Reached only after the parent update and all child inserts succeed, so a failure
            // anywhere before this point leaves nothing committed.
            Gt.COMMIT(conn);

        }catch (Exception e){
                  // Rolls back on any exception, including number-format and cast errors, not only
                  // SQL failures.
                  Gt.ROLLBACK(conn);
        
            Ap.GetMessage(e.toString(), 1,"Error");
           band = false;
        }
        return band;
    }


    /**
     * Deletes only the parent row by the id in Campo1. The affected-row count is not checked, so
     * an id with no matching row still returns true. On SQLException it shows the message and
     * returns false.
     */
    private boolean Eliminar(){//Metodo Privado que Eliminar que retornar boolean
        boolean band = false;
        try{
              String sql = "delete  from per_empleados_admon where ID_EMPLEADO = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
              stmt.setString(1, Campo1.getText());
              
              
              System.out.println(sql);
              stmt.executeUpdate();
            stmt.close();
            return true;
        }catch(SQLException e){
            Ap.GetMessage("Se Produjo un error: "+e, 3,"Mensaje");
            System.out.println(e);
        }
        return false;
    }
    
    
}
