package Ficheros;
import EllaVex.beanTaldeVoCamposConfig;
import EllaVex.beanTaldeVoEducacion;
import EllaVex.beanTaldeVoExpLaboral;
import EllaVex.beanTaldeVoFamiliares;
import EllaVex.beanTaldeVoIdiomas;
import EllaVex.beanTaldeVoReferencias;
import EllaVex.beanTipoDescuentosLey;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import velviRix.captureImage;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CatalogoEmpleadosAdmonIeproes extends JFrame{
 private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
 private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
 private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
 private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");
 private Connection conn  = null;
  private JTextField Campo1 = new JTextField();
  private JTextField nombreEmpleado = new JTextField();
  private JTextField Campo5 = new JTextField();
  private Vector VAfp = new Vector();
  private Vector VIdAfp = new Vector();
  private JComboBox Sexo = new JComboBox();
  private JComboBox Campo4 = new JComboBox();
  private JComboBox EstadoCivil = new JComboBox();
  private JTextField Dui = new JTextField();
  private JTextField Telefono = new JTextField();
  private JTextField Edad = new JTextField();
  private JTextArea Direccion = new JTextArea();
  private JTextField Salario = new JTextField();
  private JTabbedPane jTabbedPane1 = new JTabbedPane();
  private JTextField CodigoBusqueda = new JTextField();
  private JTextField ApellidosBusqueda = new JTextField();
  private JLabel ImagenFoto = new JLabel();
  private JTextField NumAfp = new JTextField();
  private JComboBox nombreDepartamento = new JComboBox();
  private JComboBox nombreAfp = new JComboBox();
  private JComboBox TipoCuenta = new JComboBox();
  private JButton btnConfirmarEditar = new JButton();
  private JButton btnConfirmarBorrar = new JButton();
  private JComboBox TipoPlanilla = new JComboBox();
  private JComboBox nombreEmpresa = new JComboBox();
  private JComboBox nombreCargo = new JComboBox();
  private JComboBox nombreSucursal = new JComboBox();
  private JComboBox tiposDescuentos = new JComboBox();
  private JComboBox Aguinaldo = new JComboBox();
  private Vector idCargo=new Vector();
  private JComboBox nombreBanco = new JComboBox();
  private JTextField SalarioCotiza = new JTextField();
  private JComboBox nombreDepartamentoBusqueda = new JComboBox();
  private JComboBox estadoBusqueda = new JComboBox();
  private JComboBox nombreCargoBusqueda = new JComboBox();
  private JComboBox nombreSucursalBusqueda = new JComboBox();
  private JComboBox descontarInsaforp = new JComboBox();
  private JComboBox calcularAguinaldo = new JComboBox();
  private JTextField duiCiudadExpedicion = new JTextField();
  private JTextField duiDepartamentoExpedicion = new JTextField();
  private JComboBox diaDescanso = new JComboBox();
  private JTextField valorFianza = new JTextField();
  private JComboBox proyecto = new JComboBox();
  private JComboBox descuentoAguinaldo = new JComboBox();
  private JComboBox depto = new JComboBox();
  private JComboBox municipio = new JComboBox();
  private JComboBox tipoCalculoDias = new JComboBox();
  private JComboBox horario = new JComboBox();
  private JTextField txtNombreNIT = new JTextField();
  private JTextField txtNombreIsss = new JTextField();
  private JTextField txtNombreAFP = new JTextField();
  private JTextField txtApellidoNIT = new JTextField();
  private JTextField txtApellidoAFP = new JTextField();
  private JTextField txtApellidoIsss = new JTextField();
  

  public ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion = new ArrayList<beanTaldeVoEducacion>();
  public ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral = new ArrayList<beanTaldeVoExpLaboral>();
  public ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares = new ArrayList<beanTaldeVoFamiliares>();
  public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList<beanTaldeVoIdiomas>();
  public ArrayList<beanTaldeVoReferencias> columnsTaldeVoReferencias = new ArrayList<beanTaldeVoReferencias>();
  ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras = new ArrayList<beanTaldeVoCamposConfig>();
  ApplicationMessages Ap = new ApplicationMessages();
  GeneralTools Gt = new GeneralTools();
 
  private JTable jTableCamposExtras=new JTable();
  
  

  private void jButton1_actionPerformed(ActionEvent e) { 	
	  // Commits any cell still being edited in the extra-fields table, so validarCamposExtras
	  // reads the typed value rather than the previous one.
	  if(jTableCamposExtras.getCellEditor()!=null){
		  jTableCamposExtras.getCellEditor().stopCellEditing();	  
	  }
	// Saving does nothing unless the confirm-edit button is showing. This keeps the handler from
	// acting outside edit mode.
	if( !btnConfirmarEditar.isVisible()){
		return;
	}	
	
    // Only the length is checked, so a name made only of spaces passes.
    if (nombreEmpleado.getText().length()==0){ 
      Ap.GetMessage("El Nombre No puede ser Vacio !!!",2,"Mensaje");
      return;
    }
    
    if (Campo5.getText().length()==0){ 
      Ap.GetMessage("El Apellido No puede ser Vacio !!!",2,"Mensaje");
      return;
    }
    
    // Underscores are stripped before counting, so a partly filled mask fails. For example,
    // "1234____-_" leaves 5 characters, while a full "12345678-9" leaves the required 10.
    if (Dui.getText().replaceAll("_", "").length() !=10){
      Ap.GetMessage("El Dui no es valido.",3,"");
      jTabbedPane1.setSelectedIndex(1);
      return;
    }    
    
    if (duiCiudadExpedicion.getText().length()==0){
      Ap.GetMessage("La Ciudad de expedicion no puede ser vacio.",3,"");
      jTabbedPane1.setSelectedIndex(1);
      return;
    }
    
    if (duiDepartamentoExpedicion.getText().length()==0){
      Ap.GetMessage("El Departamento de expedicion no puede ser vacio.",3,"");
      jTabbedPane1.setSelectedIndex(1);
      return;
    }
    
    if (duiFechaExpedicion.getText().length()==0){
      Ap.GetMessage("El Fecha de expedicion no puede ser vacio.",3,"");
      jTabbedPane1.setSelectedIndex(1);
      return;
    }
    
    
    // Index 0 of these combos is a placeholder, so selecting it counts as empty.
    if (Sexo.getSelectedIndex()== 0){ 
      Ap.GetMessage("Debe de Seleccionar el Sexo !!!",2,"Mensaje");
      return;
    }    
    
    if (EstadoCivil.getSelectedIndex() == 0){
      Ap.GetMessage("Debe de Seleccionar el Estado Civil !!!",2,"Mensaje");
      return;
    }
    

    if(FechaNacimiento.getText().length() ==0){
      Ap.GetMessage("La fecha de nacimiento no puede ser vacia.",3,"Mensaje de Sistema");
      FechaNacimiento.grabFocus();
      return;
    }    
    

    if (Edad.getText().length()==0){ 
      Ap.GetMessage("La Edad No puede ser Vacia !!!",2,"Mensaje");
      return;
    }

    if (Telefono.getText().length()==0){
      Ap.GetMessage("El Telefono No puede ser Vacio !!!",2,"Mensaje");
      return;
    }
    
    // Using <=0 also rejects -1, which is what a combo with no selection or no items returns.
    if (depto.getSelectedIndex()<=0){
      Ap.GetMessage("Debe de Seleccionar el Departamento !!!",2,"Mensaje");
      return;
    }
    
    if (municipio.getSelectedIndex()<=0){
      Ap.GetMessage("Debe de Seleccionar el Municipio !!!",2,"Mensaje");
      return;
    }

    if(Direccion.getText().length()==0){ 
      Ap.GetMessage("La direccion No puede ser Vacia !!!",2,"Mensaje");
      return;
    }    

    if (Campo4.getSelectedIndex() == 0){
      Ap.GetMessage("Debe de Seleccionar el Estado !!!",2,"Mensaje");
      return;
    }
    
    if (TipoPlanilla.getSelectedIndex() == 0){
      Ap.GetMessage("Debe de seleccionar la planilla a la que pertenece el empleado !!!",3,"Mensaje de Sistema");
      TipoPlanilla.grabFocus();
      return;
    }
       
    // An empty string here is the blank entry, counted as no company chosen.
    if(nombreEmpresa.getSelectedItem().toString().length() ==0){
      Ap.GetMessage("Debe de Seleccionar la empresa a la que pertenece el empleado !!!",3,"Mensaje de Sistema");
      nombreDepartamento.grabFocus();
      return;
    }
    
    
    if (nombreDepartamento.getSelectedItem().toString().length() ==0){
      Ap.GetMessage("Debe de Seleccionar un Departamento al que pertenece el empleado !!!",3,"Mensaje de Sistema");
      nombreDepartamento.grabFocus();
      return;
    }
    
    if (nombreCargo.getSelectedIndex() == 0){
      Ap.GetMessage("Debe de seleccionar el cargo del empleado.",3,"Mensaje de Sistema");
      nombreCargo.grabFocus();
      return;
    }
    
    if (nombreSucursal.getSelectedIndex() == 0){
      Ap.GetMessage("Debe de seleccionar la sucursal del empleado.",3,"Mensaje de Sistema");
      nombreSucursal.grabFocus();
      return;
    }

    if(FechaIngreso.getText().length() ==0){
      Ap.GetMessage("La fecha de ingreso no es valido.",3,"Mensaje de Sistema");
      Campo5.grabFocus();
      return;
    }
    
    
    
    
    if (!Gt.IsCurrency(Salario.getText())){ 
      Ap.GetMessage("El Salario Ingresado no es valido !!!",2,"Mensaje");
      return;
    }
    
    if(tiposDescuentos.getSelectedIndex() ==0){
        Ap.GetMessage("El Tipo de Descuento no puede ser vacio !!!",3,"Mensaje de Sistema");
        TipoCuenta.grabFocus();
        return;
    }
    
    // The three checks below cast the selected item to beanTipoDescuentosLey. This only runs after
    // index 0 has been rejected, so every item past the first must be of that type. Its flags
    // decide which legal-name pairs are required: AFP, ISSS, and NIT when either renta flag is
    // set.
    if(((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaAfp() && 
       (txtNombreAFP.getText().trim().length()==0 || txtApellidoAFP.getText().trim().length()==0)){
        Ap.GetMessage("Los Nombre y Apellidos segun Afp no puede ser vacios.",1,"");
        return;
    }
    if(((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaIsss() && 
       (txtNombreIsss.getText().trim().length()==0 || txtApellidoIsss.getText().trim().length()==0)){
        Ap.GetMessage("Los Nombre y Apellidos segun ISSS no puede ser vacios.",1,"");
        return;
     }
    if((((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaRentaServProf() ||
            ((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaRentaTabla()) &&
       (txtNombreNIT.getText().trim().length()==0 || txtApellidoNIT.getText().trim().length()==0)){
            Ap.GetMessage("Los Nombre y Apellidos segun NIT no puede ser vacios.",1,"");
            return;
    }
    
    if (Aguinaldo.getSelectedIndex()==0){
        Ap.GetMessage("Debe de seleccionar si el aguinaldo del empleado se calculara en base a tabla de ley !!!",3,"Mensaje de Sistema");
        Aguinaldo.grabFocus();
        return;
    }
      
    if (calcularAguinaldo.getSelectedIndex()==0){
        Ap.GetMessage("Debe de seleccionar si el aguinaldo del empleado se calculara en base ultimo sueldo o promedio de 6 meses.",3,"Mensaje de Sistema");
        Aguinaldo.grabFocus();
        return;
    }
    
    if(descuentoAguinaldo.getSelectedIndex()==0){
        Ap.GetMessage("Debe de seleccionar si al empleado se le descontara procuraduria al aguinaldo o no (Campo - Desc.Aguin.:).",3,"");
        // The tab indexes used in this method (1, 2, 3, 8) must match the order the tabs were
        // added in.
        jTabbedPane1.setSelectedIndex(2);
        descuentoAguinaldo.showPopup();
        return;
    }
    
    if(nombreAfp.getSelectedIndex() ==0){
      Ap.GetMessage("Debe de seleccionar una AFP al empleado.",3,"Mensaje de Sistema");
      nombreAfp.grabFocus();
      return;
    }
    
    // An AFP must be picked above whatever the discount type, but the AFP number is only required
    // when the discount type applies AFP.
    if(((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaAfp()){    
        if(NumAfp.getText().length() ==0){
          Ap.GetMessage("el numero de AFP no puede ser vacio.",3,"Mensaje de Sistema");
          NumAfp.grabFocus();
          return;
        }
    }
    
    if(TipoCuenta.getSelectedIndex() ==0)
    {
        Ap.GetMessage("Debe de seleccionar el Tipo de Cuenta.",3,"");
        jTabbedPane1.setSelectedIndex(1);
        TipoCuenta.grabFocus();
        return;
    }
    
    if(fechaContrato.getText().length() ==0){
        Ap.GetMessage("La fecha del contrato no es valido.",3,"Mensaje de Sistema");
        Campo5.grabFocus();
        return;
    }
    
    if (descontarInsaforp.getSelectedIndex()==0){
        Ap.GetMessage("Debe de seleccionar si el empleado se le descontara INSAFORp.",3,"Mensaje de Sistema");
        descontarInsaforp.grabFocus();
        return;
    }
    
    if (nombreBanco.getSelectedIndex()== 0){
      Ap.GetMessage("Debe de seleccionar el banco con el que se pagara al empleado.",3,"Mensaje de Sistema");
      nombreBanco.grabFocus();
      return;
    }
    
    if(proyecto.getSelectedIndex() ==0)
    {
        Ap.GetMessage("Debe de seleccionar el proyecto.",3,"");
        proyecto.grabFocus();
        jTabbedPane1.setSelectedIndex(1);
        return;
    }
    
    if(tipoCalculoDias.getSelectedIndex()==0){
        Ap.GetMessage("Debe de seleccionar el tipo de calculo de salario.",3,"");
        tipoCalculoDias.showPopup();
        return;
    }
    
    if(horario.getSelectedIndex()==0){
        Ap.GetMessage("Debe de seleccionar un Horario.",3,"");
        horario.showPopup();
        return;
    }
     
    if (!Gt.IsCurrency(SalarioCotiza.getText())){ 
      Ap.GetMessage("El Salario Cotiza Ingresado no es valido !!!",2,"Mensaje");
      return;
    }  
    
    if(!Gt.IsCurrency(valorFianza.getText())){
      Ap.GetMessage("El valor de la fianza no es valido.",3,"");
      valorFianza.grabFocus();
      jTabbedPane1.setSelectedIndex(3);
      return; 
    }
    
    // The rest day is only required when the company name contains "ACODES" or "EMPRECA". This is
    // a case-sensitive substring match.
    if (diaDescanso.getSelectedIndex() ==0){
        if( nombreEmpresa.getSelectedItem().toString().indexOf("ACODES") >=0  || nombreEmpresa.getSelectedItem().toString().indexOf("EMPRECA") >=0)
        {
        Ap.GetMessage("Debe de seleccionar el dia de descanso",3, "");
        jTabbedPane1.setSelectedIndex(3);
        return;
        }
    }
    
    // A true result means an extra field is missing, so the form switches to tab 8 and does not
    // save.
    if (validarCamposExtras(columnsCamposExtras)){
        jTabbedPane1.setSelectedIndex(8);
        return;
    }
    
    if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",4,"Mensaje de Sistema")){
      // The table reload and the return to read-only mode run even when the update fails.
      if (!Actualizar()){
    	  Ap.GetMessage("Se produjo un Error en la Actualizacion !!!",1,"Mensaje de Sistema");
      }
      LoadTable();
      SetNotEditable();
    }
  }
  
    /**
     * Returns true when validation fails: a required extra field whose value is null or an empty
     * string. Only the first such field is reported. A value of spaces counts as filled.
     */
    public boolean validarCamposExtras(ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras){
      boolean band=false;
      for(int i=0;i<columnsCamposExtras.size();i++){
          if(columnsCamposExtras.get(i).getObligatorio() && 
                  (columnsCamposExtras.get(i).getValor()==null || columnsCamposExtras.get(i).getValor().toString().isEmpty())){
              Ap.GetMessage("El Campo "+columnsCamposExtras.get(i).getNombreDelCampo()+" no puede ser vacio.",1,"");
              band=true;
              break;
          }
      }
      return band; 
  }
   
  
  private void jButton2_actionPerformed(ActionEvent e) { 
	  // Deleting only proceeds while the confirm-delete button is visible.
	  if(!btnConfirmarBorrar.isVisible()){	      
		  return;
	  }
	  if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",4,"Mensaje de Sistema")){
	      // As with saving, the list is reloaded and the detail cleared whether or not the delete
	      // succeeded.
	      if (!Eliminar()){
	    	  Ap.GetMessage("Se produjo un Error en la Eliminacion !!!",1,"Mensaje de Sistema");
	      }
	      LoadTable();
	      CleanDetail();
	      SetNotEditable();
	    }
  }

  private void jButton3_actionPerformed(ActionEvent e) {
	// The entry form gets this frame and the same connection. The clearing and reload below run as
	// soon as setVisible returns.
	IngresarEmpleadoAdmonIeproes Frame = new IngresarEmpleadoAdmonIeproes(this,conn);
    Frame.setVisible(true);
    CleanDetail();
  	Campo1.setText("");
  	// Each detail list is emptied and its table notified, so no rows from the previously shown
  	// employee remain.
  	columnsTaldeVoEducacion.clear();
  	fireTableTaldeVoEducacion();
  	columnsTaldeVoExpLaboral.clear();
  	fireTableTaldeVoExpLaboral();
  	columnsTaldeVoFamiliares.clear();
  	fireTableTaldeVoFamiliares();
  	columnsTaldeVoIdiomas.clear();
  	fireTableTaldeVoIdiomas();
  	columnsTaldeVoReferencias.clear();
  	fireTableTaldeVoReferencias();
  	SetNotEditable();
  	LoadTable();
    }

  

  private void loadCargos()
  {
      try {
          idCargo.add("");
          nombreCargo.addItem("-- Seleccione --");
          nombreCargoBusqueda.addItem("-- Todos --");
          Statement stmt = conn.createStatement();
          ResultSet rs = stmt.executeQuery("SELECT id_cargo,nombre_cargo FROM per_cargos oRDER BY nombre_cargo");
          while (rs.next()) {
              idCargo.add(rs.getString("id_cargo"));
              nombreCargo.addItem(rs.getString("nombre_cargo"));
              nombreCargoBusqueda.addItem(rs.getString("nombre_cargo"));
          }
          rs.close();
          stmt.close();
        } catch (SQLException e) {
          System.out.println(e);}
  }
  
 
	/**
	 * Index 0 pairs id "0" with an empty name, so nombreAfp starts with a blank entry. That is why
	 * index 0 is treated as "no AFP chosen" when saving. The query has no ORDER BY, so the list
	 * order is whatever the database returns.
	 */
	private void LoadAfp() {
		try {
			VIdAfp.add("0");
			VAfp.add("");
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM per_afps");
			while (rs.next()) {
				VIdAfp.add(rs.getString("id_afp"));
				VAfp.add(rs.getString("nombre_afp"));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
		LoadCombo(nombreAfp, VAfp);
	}

	private void LoadCombo(JComboBox Combo, Vector vector) {
		for (int i = 0; i < vector.size(); i++) {
			Combo.addItem(vector.elementAt(i).toString());
		}
	}	

	/**
	 * The position in vectorid is used as the combo index, so the combo items must be in the same
	 * order as vectorid. If several ids match, the last one wins. With no match, the current
	 * selection is kept.
	 */
	private void SetValueofCombo(JComboBox Combo, Vector vectorid, Vector vector, String Value) {
		for (int i = 0; i < vectorid.size(); i++) {
			if (vectorid.elementAt(i).toString().equals(Value)) {
				Combo.setSelectedIndex(i);
			}
		}
	}	

	/**
	 * Looks up the id by display text, not by index, so the first of two equal names always wins.
	 * Returns "" when the selected text is in neither list. For the AFP lists, the blank first
	 * entry gives "0".
	 */
	private String GetValueofCombo(JComboBox Combo, Vector vectorid, Vector vector) {
		for (int i = 0; i < vector.size(); i++) {
			if (vector.elementAt(i).toString().equals(Combo.getSelectedItem())) {
				return (vectorid.elementAt(i).toString());
			}
		}
		return "";
	}
  

  

	private void jTextField16_actionPerformed(ActionEvent e) {
	}


	private void jButton6_actionPerformed(ActionEvent e) {
	    captureImage ci = new captureImage(ImagenFoto);
	    ci.setVisible(true);
	}

	private void jButton8_actionPerformed(ActionEvent e) {
		// The search dialog receives the search fields themselves, so its criteria end up in these
		// controls. The reload below then runs right after the dialog's setVisible returns.
		CatalogoEmpleadosBusqueda busqueda = new CatalogoEmpleadosBusqueda(conn, this, "", true, CodigoBusqueda, ApellidosBusqueda, nombreDepartamentoBusqueda, nombreCargoBusqueda, nombreSucursalBusqueda, estadoBusqueda);
		busqueda.setVisible(true);
	    LoadTable();
		CleanDetail();
		SetNotEditable();
	}

	/**
	 * Clearing the code and surname search text and then reloading shows the list without those
	 * filters. The combo filters are left as they are.
	 */
	private void jButton9_actionPerformed(ActionEvent e) {
		// Borrando Parametros de busqueda	
		CodigoBusqueda.setText("");
	    ApellidosBusqueda.setText("");
	    LoadTable();
	    CleanDetail();
	    SetNotEditable();
	 		
	}
}
