-- Database for the payroll/HR program (MariaDB 10.11 / MySQL, latin1, InnoDB).
-- Built from the columns the Java code uses.
-- Every column is nullable or has a default, so INSERTs that name only some columns work.
-- Load into an empty database:  mysql planillas < schema.sql

SET NAMES latin1;
SET FOREIGN_KEY_CHECKS = 0;

DROP TABLE IF EXISTS aco_empresas;
CREATE TABLE aco_empresas (
  id_empresa INT NOT NULL,
  cuenta_fianza VARCHAR(30) NULL DEFAULT NULL,
  cuenta_insaforp VARCHAR(30) NULL DEFAULT NULL,
  cuenta_isss_patronal VARCHAR(30) NULL DEFAULT NULL,
  nombre_empresa VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_empresa)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_bancos;
CREATE TABLE far_bancos (
  id_banco INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  nombre_banco VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_banco)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_bancos_empresas;
CREATE TABLE far_bancos_empresas (
  id_banco_empresa INT NOT NULL,
  id_banco INT NULL DEFAULT NULL,
  id_cuenta VARCHAR(30) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  plantilla_archivo TEXT NULL,
  separador_archivo VARCHAR(10) NULL DEFAULT NULL,
  PRIMARY KEY (id_banco_empresa)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_clasificacion;
CREATE TABLE far_clasificacion (
  id_clasificacion INT NOT NULL,
  codigo VARCHAR(100) NULL DEFAULT NULL,
  descripcion TEXT NULL,
  estado VARCHAR(10) NULL DEFAULT 'A',
  PRIMARY KEY (id_clasificacion)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_clientes;
CREATE TABLE far_clientes (
  id_cliente VARCHAR(50) NULL DEFAULT NULL,
  id_tipo_cliente INT NULL DEFAULT NULL,
  registro VARCHAR(100) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_cuentas_banco;
CREATE TABLE far_cuentas_banco (
  id_sucursal INT NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_departamentos;
CREATE TABLE far_departamentos (
  id_departamento INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  nombre_departamento VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_departamento)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_departamentos_ciudades;
CREATE TABLE far_departamentos_ciudades (
  id_ciudad INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  id_departamento INT NULL DEFAULT NULL,
  nombre_ciudad VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_ciudad)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_formas_pago;
CREATE TABLE far_formas_pago (
  aplica_bono_venta VARCHAR(10) NULL DEFAULT NULL,
  id_forma_pago INT NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_listados;
CREATE TABLE far_listados (
  id_listado INT NOT NULL,
  PRIMARY KEY (id_listado)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_listados_detalle;
CREATE TABLE far_listados_detalle (
  ancho VARCHAR(100) NULL DEFAULT NULL,
  formato VARCHAR(100) NULL DEFAULT NULL,
  id_campo INT NULL DEFAULT NULL,
  id_listado INT NULL DEFAULT NULL,
  nombre_campo VARCHAR(150) NULL DEFAULT NULL,
  nombre_db VARCHAR(150) NULL DEFAULT NULL,
  nombre_jasper VARCHAR(150) NULL DEFAULT NULL,
  orden INT NULL DEFAULT NULL,
  order_by VARCHAR(100) NULL DEFAULT NULL,
  tipo_dato VARCHAR(100) NULL DEFAULT NULL,
  titulo VARCHAR(150) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_opciones;
CREATE TABLE far_opciones (
  id_opcion VARCHAR(50) NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  id_aplicacion VARCHAR(50) NULL DEFAULT NULL,
  nombre_opcion VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_opcion)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_operaciones;
CREATE TABLE far_operaciones (
  estado VARCHAR(10) NULL DEFAULT 'A',
  fecha_operacion DATE NULL DEFAULT NULL,
  fecha_pago_credito DATE NULL DEFAULT NULL,
  fecha_pago_transito DATE NULL DEFAULT NULL,
  id_cliente VARCHAR(50) NULL DEFAULT NULL,
  id_forma_pago INT NULL DEFAULT NULL,
  id_operacion INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  id_tipo_devolucion INT NULL DEFAULT NULL,
  id_tipo_operacion INT NULL DEFAULT NULL,
  id_vendedor VARCHAR(50) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_operaciones_detalle;
CREATE TABLE far_operaciones_detalle (
  descripcion TEXT NULL,
  exenta DECIMAL(14,2) NULL DEFAULT 0,
  gravada DECIMAL(14,2) NULL DEFAULT 0,
  id_operacion INT NULL DEFAULT NULL,
  id_producto VARCHAR(50) NULL DEFAULT NULL,
  unidades_vendidas DECIMAL(14,2) NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_productos;
CREATE TABLE far_productos (
  id_bono_venta INT NULL DEFAULT NULL,
  id_producto VARCHAR(50) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_productos_bonos_venta;
CREATE TABLE far_productos_bonos_venta (
  id_bono_venta INT NULL DEFAULT NULL,
  monto_bono DECIMAL(14,2) NULL DEFAULT 0,
  nombre_bono_venta VARCHAR(150) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_sectores;
CREATE TABLE far_sectores (
  id_sector INT NOT NULL,
  codigo VARCHAR(100) NULL DEFAULT NULL,
  descripcion TEXT NULL,
  estado VARCHAR(10) NULL DEFAULT 'A',
  PRIMARY KEY (id_sector)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_sucursales;
CREATE TABLE far_sucursales (
  id_sucursal INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  b_encargado DECIMAL(14,2) NULL DEFAULT 0,
  b_excedente DECIMAL(14,2) NULL DEFAULT 0,
  b_premio DECIMAL(14,2) NULL DEFAULT 0,
  b_premio_vendedor DECIMAL(14,2) NULL DEFAULT 0,
  b_vendedor DECIMAL(14,2) NULL DEFAULT 0,
  departamento VARCHAR(100) NULL DEFAULT NULL,
  direccion TEXT NULL,
  email VARCHAR(150) NULL DEFAULT NULL,
  fax VARCHAR(100) NULL DEFAULT NULL,
  gran_contribuyente VARCHAR(100) NULL DEFAULT NULL,
  id_empleado_encargado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_sucursal_bodega INT NULL DEFAULT NULL,
  meta DECIMAL(14,2) NULL DEFAULT 0,
  nombre_sucursal VARCHAR(150) NULL DEFAULT NULL,
  pbx VARCHAR(100) NULL DEFAULT NULL,
  permitir_transito VARCHAR(100) NULL DEFAULT NULL,
  supervisor VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (id_sucursal)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_tipo_gasto_costo;
CREATE TABLE far_tipo_gasto_costo (
  id_tipo_gasto INT NOT NULL,
  codigo VARCHAR(100) NULL DEFAULT NULL,
  descripcion TEXT NULL,
  estado VARCHAR(10) NULL DEFAULT 'A',
  PRIMARY KEY (id_tipo_gasto)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_tipo_operaciones;
CREATE TABLE far_tipo_operaciones (
  id_tipo_operacion INT NULL DEFAULT NULL,
  mostrar_reportes VARCHAR(10) NULL DEFAULT NULL,
  suma VARCHAR(100) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_usuario_opciones;
CREATE TABLE far_usuario_opciones (
  id_opcion VARCHAR(50) NOT NULL,
  id_usuario VARCHAR(50) NOT NULL,
  PRIMARY KEY (id_opcion, id_usuario)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_usuarios;
CREATE TABLE far_usuarios (
  id_usuario VARCHAR(50) NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  comision DECIMAL(14,2) NULL DEFAULT 0,
  contrasena VARCHAR(100) NULL DEFAULT NULL,
  email VARCHAR(150) NULL DEFAULT NULL,
  id_perfil_usuario INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  nombre_usuario VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_usuario)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_usuarios_perfiles;
CREATE TABLE far_usuarios_perfiles (
  id_perfil_usuario INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  nombre_perfil_usuario VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_perfil_usuario)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS far_usuarios_perfiles_opciones;
CREATE TABLE far_usuarios_perfiles_opciones (
  id_opcion VARCHAR(50) NOT NULL,
  id_perfil_usuario INT NOT NULL,
  PRIMARY KEY (id_opcion, id_perfil_usuario)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS lab_clientes_examenes;
CREATE TABLE lab_clientes_examenes (
  fecha_finalizado DATE NULL DEFAULT NULL,
  id_estado_examen INT NULL DEFAULT NULL,
  id_laboratorio INT NULL DEFAULT NULL,
  id_solicitud INT NULL DEFAULT NULL,
  id_tipo_examen INT NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_acciones_disciplinarias;
CREATE TABLE per_acciones_disciplinarias (
  id_accion_disciplinaria INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  nombre_accion_disciplinaria VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_accion_disciplinaria)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_acciones_disciplinarias_empleados_admon;
CREATE TABLE per_acciones_disciplinarias_empleados_admon (
  correlativo INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  comentario TEXT NULL,
  descontar_dias VARCHAR(10) NULL DEFAULT NULL,
  fecha_aplicacion DATE NULL DEFAULT NULL,
  fecha_fin DATE NULL DEFAULT NULL,
  fecha_inicio DATE NULL DEFAULT NULL,
  id_accion_disciplinaria INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  PRIMARY KEY (correlativo)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_acciones_disciplinarias_empleados_admon_det;
CREATE TABLE per_acciones_disciplinarias_empleados_admon_det (
  correlativo INT NULL DEFAULT NULL,
  fecha DATE NULL DEFAULT NULL,
  horas DECIMAL(10,4) NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_afps;
CREATE TABLE per_afps (
  id_afp INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  limite_descuento DECIMAL(14,2) NULL DEFAULT 0,
  nombre_afp VARCHAR(150) NULL DEFAULT NULL,
  porcentaje DECIMAL(12,4) NULL DEFAULT 0,
  porcentaje_patronal DECIMAL(12,4) NULL DEFAULT 0,
  PRIMARY KEY (id_afp)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_afps_empresas;
CREATE TABLE per_afps_empresas (
  id_afp_empresa INT NOT NULL AUTO_INCREMENT,
  id_afp INT NULL DEFAULT NULL,
  id_cuenta VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_patronal VARCHAR(30) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  PRIMARY KEY (id_afp_empresa)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_altas;
CREATE TABLE per_altas (
  id_alta INT NOT NULL,
  comentarios TEXT NULL,
  fecha DATE NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  id_tipo_alta INT NULL DEFAULT NULL,
  PRIMARY KEY (id_alta)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_altas_tipos;
CREATE TABLE per_altas_tipos (
  id_tipo_alta INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  nombre_tipo_alta VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_tipo_alta)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_bajas;
CREATE TABLE per_bajas (
  id_baja INT NOT NULL,
  comentarios TEXT NULL,
  fecha DATE NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  id_tipo_baja INT NULL DEFAULT NULL,
  PRIMARY KEY (id_baja)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_bajas_anexos;
CREATE TABLE per_bajas_anexos (
  id_documento_baja INT NOT NULL AUTO_INCREMENT,
  archivo LONGBLOB NULL,
  fecha_documento DATE NULL DEFAULT NULL,
  id_baja INT NULL DEFAULT NULL,
  nombre_documento VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_documento_baja)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_bajas_tipos;
CREATE TABLE per_bajas_tipos (
  id_tipo_baja INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  nombre_tipo_baja VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_tipo_baja)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

-- Audit trail written by Tools.Seguridad_2.GuardarTransaccion.
DROP TABLE IF EXISTS per_bitacora;
CREATE TABLE per_bitacora (
  id_bitacora INT NOT NULL AUTO_INCREMENT,
  descripcion VARCHAR(250) NULL DEFAULT NULL,
  detalle TEXT NULL,
  fecha DATETIME NULL DEFAULT NULL,
  id_registro VARCHAR(50) NULL DEFAULT NULL,
  id_usuario VARCHAR(50) NULL DEFAULT NULL,
  PRIMARY KEY (id_bitacora)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_bonificaciones_tipos;
CREATE TABLE per_bonificaciones_tipos (
  id_tipo_bonificacion INT NOT NULL,
  nombre_tipo_bonificacion VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_tipo_bonificacion)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_bonos;
CREATE TABLE per_bonos (
  id_bono INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  aplicar_en INT NULL DEFAULT NULL,
  comentario TEXT NULL,
  es_carga_masiva TINYINT(1) NULL DEFAULT 0,
  fecha_aplicacion DATE NULL DEFAULT NULL,
  fecha_creacion DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  fecha_mod DATETIME NULL DEFAULT NULL,
  fecha_planilla DATE NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_planilla INT NULL DEFAULT NULL,
  id_planilla_admon INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  id_tipo_bono INT NULL DEFAULT NULL,
  id_tipo_planilla INT NULL DEFAULT NULL,
  id_usuario_creacion VARCHAR(50) NULL DEFAULT NULL,
  id_usuario_mod VARCHAR(50) NULL DEFAULT NULL,
  monto DECIMAL(14,2) NULL DEFAULT 0,
  periodico VARCHAR(10) NULL DEFAULT NULL,
  PRIMARY KEY (id_bono)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_bonos_aplicados;
CREATE TABLE per_bonos_aplicados (
  id_bono INT NULL DEFAULT NULL,
  id_planilla INT NULL DEFAULT NULL,
  id_planilla_admon INT NULL DEFAULT NULL,
  id_tipo_descuento_ley INT NULL DEFAULT NULL,
  monto DECIMAL(14,2) NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_calculos_renta;
CREATE TABLE per_calculos_renta (
  id_rango INT NOT NULL AUTO_INCREMENT,
  exceso DECIMAL(14,2) NULL DEFAULT 0,
  id_tabla_renta INT NULL DEFAULT NULL,
  porcentaje DECIMAL(12,4) NULL DEFAULT 0,
  rango_final DECIMAL(14,2) NULL DEFAULT 0,
  rango_inicial DECIMAL(14,2) NULL DEFAULT 0,
  renta_valor DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_rango)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_capacitaciones;
CREATE TABLE per_capacitaciones (
  id_capacitacion INT NOT NULL,
  contenido TEXT NULL,
  fecha_fin DATE NULL DEFAULT NULL,
  fecha_inicio DATE NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_tipo_capacitacion INT NULL DEFAULT NULL,
  nombre_capacitacion VARCHAR(150) NULL DEFAULT NULL,
  nombre_empresa VARCHAR(150) NULL DEFAULT NULL,
  nombre_instructor VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_capacitacion)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_capacitaciones_empleados;
CREATE TABLE per_capacitaciones_empleados (
  id_capacitacion INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  nota VARCHAR(100) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_capacitaciones_tipos;
CREATE TABLE per_capacitaciones_tipos (
  id_tipo_capacitacion INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  nombre_tipo_capacitacion VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_tipo_capacitacion)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_cargos;
CREATE TABLE per_cargos (
  id_cargo INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  funciones TEXT NULL,
  nombre_cargo VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_cargo)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_clase_empleados;
CREATE TABLE per_clase_empleados (
  id_clase_empleado INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  devengado_base DECIMAL(14,2) NULL DEFAULT 0,
  id_clase_empleado_padre INT NULL DEFAULT NULL,
  id_clasificacion INT NULL DEFAULT NULL,
  id_cuenta_afp_patronal VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_aguinaldo VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_devengado VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_devengado_he VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_eventuales VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_insaforp VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_isss VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_isss_patronal VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_renta VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_renta_servicios VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_vacaciones VARCHAR(30) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_sector INT NULL DEFAULT NULL,
  id_tipo_gasto INT NULL DEFAULT NULL,
  nombre_clase_empleado VARCHAR(150) NULL DEFAULT NULL,
  salarios DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_clase_empleado)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

-- One row per company. fecha_aguinaldo is text appended to a year ('/12/12').
DROP TABLE IF EXISTS per_configuraciones;
CREATE TABLE per_configuraciones (
  id_empresa INT NOT NULL,
  bloquear_fichero_empleados_edicion_salarios_departamentos TINYINT(1) NULL DEFAULT 0,
  calculo_aguinaldo_proporcional VARCHAR(10) NULL DEFAULT NULL,
  calculo_indemnizacion VARCHAR(10) NULL DEFAULT NULL,
  calculo_vacacion_proporcional VARCHAR(10) NULL DEFAULT NULL,
  calculo_vacaciones VARCHAR(10) NULL DEFAULT NULL,
  carnet_jrxml VARCHAR(100) NULL DEFAULT NULL,
  carta_renta_cargo VARCHAR(100) NULL DEFAULT NULL,
  carta_renta_nombre VARCHAR(150) NULL DEFAULT NULL,
  carta_renta_piepagina TEXT NULL,
  codigo_bac VARCHAR(100) NULL DEFAULT NULL,
  constancia_laboral_cargo VARCHAR(100) NULL DEFAULT NULL,
  constancia_laboral_nombre VARCHAR(150) NULL DEFAULT NULL,
  constancia_laboral_piepagina TEXT NULL,
  contacto VARCHAR(100) NULL DEFAULT NULL,
  cuenta_banco VARCHAR(30) NULL DEFAULT NULL,
  cuota_cooperativa DECIMAL(14,2) NULL DEFAULT 0,
  departamento_patrono VARCHAR(100) NULL DEFAULT NULL,
  descuento_isss DECIMAL(14,2) NULL DEFAULT 0,
  descuento_isss_patronal DECIMAL(14,2) NULL DEFAULT 0,
  directorio_raiz VARCHAR(250) NULL DEFAULT NULL,
  domicilio_patrono TEXT NULL,
  dui_ciudad_patrono VARCHAR(100) NULL DEFAULT NULL,
  dui_departamento_patrono VARCHAR(100) NULL DEFAULT NULL,
  dui_fecha_patrono VARCHAR(100) NULL DEFAULT NULL,
  dui_letras_patrono VARCHAR(200) NULL DEFAULT NULL, -- GeneralTools.convertirDuiNitLetras: up to 105 characters for a DUI, 171 for a NIT
  dui_patrono VARCHAR(100) NULL DEFAULT NULL,
  edad_patrono VARCHAR(100) NULL DEFAULT NULL,
  es_salario_variable VARCHAR(10) NULL DEFAULT NULL,
  estado_patrono VARCHAR(100) NULL DEFAULT NULL,
  fecha_aguinaldo VARCHAR(10) NULL DEFAULT NULL,
  fichero_empleados VARCHAR(100) NULL DEFAULT NULL,
  firma1 VARCHAR(100) NULL DEFAULT NULL,
  firma2 VARCHAR(100) NULL DEFAULT NULL,
  giro_patrono TEXT NULL,
  hacer_recalculo_ultima_planilla_mes TINYINT(1) NULL DEFAULT 0,
  id_tabla_renta_aguinaldo INT NULL DEFAULT NULL,
  id_tabla_renta_vacacion INT NULL DEFAULT NULL,
  insaforp_porcentaje DECIMAL(12,4) NULL DEFAULT 0,
  membrete_alto LONGBLOB NULL,
  membrete_bajo LONGBLOB NULL,
  nacionalidad_patrono VARCHAR(100) NULL DEFAULT NULL,
  nit_letras_patrono VARCHAR(200) NULL DEFAULT NULL,
  nit_patrono VARCHAR(100) NULL DEFAULT NULL,
  no_patronal VARCHAR(100) NULL DEFAULT NULL,
  nombre_banco VARCHAR(150) NULL DEFAULT NULL,
  nombre_patrono VARCHAR(150) NULL DEFAULT NULL,
  nombre_patrono_comercial VARCHAR(150) NULL DEFAULT NULL,
  numero_afiliacion_fsv VARCHAR(100) NULL DEFAULT NULL,
  porcentaje_fianza DECIMAL(12,4) NULL DEFAULT 0,
  profesion_patrono VARCHAR(100) NULL DEFAULT NULL,
  reporte_contrato VARCHAR(100) NULL DEFAULT NULL,
  representante_legal VARCHAR(100) NULL DEFAULT NULL,
  residencia_patrono TEXT NULL,
  salario_minimo_vigente DECIMAL(14,2) NULL DEFAULT 0,
  sexo_patrono VARCHAR(100) NULL DEFAULT NULL,
  sumar_vacacion TINYINT(1) NULL DEFAULT 0,
  telefono VARCHAR(100) NULL DEFAULT NULL,
  tipo_calculo_dias INT NULL DEFAULT NULL,
  tipo_establecimiento VARCHAR(100) NULL DEFAULT NULL,
  tope_aguinaldo DECIMAL(14,2) NULL DEFAULT 0,
  tope_fianza DECIMAL(14,2) NULL DEFAULT 0,
  tope_indemnizacion DECIMAL(14,2) NULL DEFAULT 0,
  tope_insaforp DECIMAL(14,2) NULL DEFAULT 0,
  tope_isss DECIMAL(14,2) NULL DEFAULT 0,
  transporte DECIMAL(14,2) NULL DEFAULT 0,
  vacaciones_dias DECIMAL(14,2) NULL DEFAULT 0,
  vacaciones_pagar_dias_laborados TINYINT(1) NULL DEFAULT 0,
  vacaciones_porcentaje DECIMAL(12,4) NULL DEFAULT 0,
  valor_dias_festivos DECIMAL(14,2) NULL DEFAULT 0,
  valor_horas_extras DECIMAL(14,2) NULL DEFAULT 0,
  valor_horas_extras_nocturnas DECIMAL(14,2) NULL DEFAULT 0,
  valor_horas_nocturnas DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_empresa)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_constancias_sueldo;
CREATE TABLE per_constancias_sueldo (
  id_constancia INT NOT NULL,
  afp DECIMAL(14,2) NULL DEFAULT 0,
  bono DECIMAL(14,2) NULL DEFAULT 0,
  dirigido_a VARCHAR(100) NULL DEFAULT NULL,
  fecha DATE NULL DEFAULT NULL,
  fecha_crea DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  fecha_mod DATETIME NULL DEFAULT NULL,
  id_cargo INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_usuario_crea VARCHAR(50) NULL DEFAULT NULL,
  id_usuario_mod VARCHAR(50) NULL DEFAULT NULL,
  isss DECIMAL(14,2) NULL DEFAULT 0,
  otros_descuentos DECIMAL(14,2) NULL DEFAULT 0,
  renta DECIMAL(14,2) NULL DEFAULT 0,
  salario DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_constancia)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_constancias_sueldo_descuentos;
CREATE TABLE per_constancias_sueldo_descuentos (
  id_constancia_descuento INT NOT NULL,
  descripcion_descuento TEXT NULL,
  id_constancia INT NULL DEFAULT NULL,
  monto_descuento DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_constancia_descuento)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_cooperativa_aplicaciones;
CREATE TABLE per_cooperativa_aplicaciones (
  comentario TEXT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_planilla INT NULL DEFAULT NULL,
  id_quincena DATE NULL DEFAULT NULL,
  id_tipo VARCHAR(10) NULL DEFAULT NULL,
  id_usuario VARCHAR(50) NULL DEFAULT NULL,
  monto DECIMAL(14,2) NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_correos_bancos;
CREATE TABLE per_correos_bancos (
  correo VARCHAR(150) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_descuentos;
CREATE TABLE per_descuentos (
  id_descuento INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  aplicar_empleado VARCHAR(100) NULL DEFAULT NULL,
  nombre_descuento VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_descuento)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

-- correlativo, id_empleado, id_planilla_admon: written by PLANILLAS_GENERAR_DESCUENTOS.
DROP TABLE IF EXISTS per_descuentos_aplicados_admon;
CREATE TABLE per_descuentos_aplicados_admon (
  id_descuento_aplicado INT NOT NULL AUTO_INCREMENT,
  correlativo INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_planilla INT NULL DEFAULT NULL,
  id_planilla_admon INT NULL DEFAULT NULL,
  id_tipo_planilla INT NULL DEFAULT NULL,
  monto_cuota DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_descuento_aplicado)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_descuentos_empleado_admon;
CREATE TABLE per_descuentos_empleado_admon (
  correlativo INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  aplicar_en INT NULL DEFAULT NULL,
  cantidad DECIMAL(14,2) NULL DEFAULT 0,
  comentario TEXT NULL,
  cuotas DECIMAL(14,2) NULL DEFAULT 0,
  es_carga_masiva TINYINT(1) NULL DEFAULT 0,
  fecha_aplicacion DATE NULL DEFAULT NULL,
  fecha_mod DATETIME NULL DEFAULT NULL,
  id_banco INT NULL DEFAULT NULL,
  id_clase_descuento INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  id_usuario VARCHAR(50) NULL DEFAULT NULL,
  id_usuario_mod VARCHAR(50) NULL DEFAULT NULL,
  limite VARCHAR(10) NULL DEFAULT NULL,
  monto_cuota DECIMAL(14,2) NULL DEFAULT 0,
  numero_prestamo_fsv VARCHAR(100) NULL DEFAULT NULL,
  pagado VARCHAR(10) NULL DEFAULT 'No',
  referencia VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (correlativo)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_descuentos_empleado_admon_abonos;
CREATE TABLE per_descuentos_empleado_admon_abonos (
  id_abono INT NOT NULL AUTO_INCREMENT,
  comentarios TEXT NULL,
  correlativo INT NULL DEFAULT NULL,
  fecha_abono DATE NULL DEFAULT NULL,
  id_vacacion INT NULL DEFAULT NULL,
  monto_abono DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_abono)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_descuentos_empresas;
CREATE TABLE per_descuentos_empresas (
  id_descuento_empresa INT NOT NULL AUTO_INCREMENT,
  id_cuenta_descuento VARCHAR(30) NULL DEFAULT NULL,
  id_descuento INT NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  PRIMARY KEY (id_descuento_empresa)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_dias_feriados;
CREATE TABLE per_dias_feriados (
  fecha DATE NOT NULL,
  PRIMARY KEY (fecha)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_documentos_anexos;
CREATE TABLE per_documentos_anexos (
  id_documento INT NOT NULL AUTO_INCREMENT,
  archivo LONGBLOB NULL,
  fecha_documento DATE NULL DEFAULT NULL,
  nombre_documento VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_documento)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_empleados_admon;
CREATE TABLE per_empleados_admon (
  id_empleado VARCHAR(50) NOT NULL,
  activo INT NULL DEFAULT 1,
  aguinaldo VARCHAR(10) NULL DEFAULT NULL,
  apellido_afp VARCHAR(150) NULL DEFAULT NULL,
  apellido_isss VARCHAR(150) NULL DEFAULT NULL,
  apellido_nit VARCHAR(150) NULL DEFAULT NULL,
  apellidos_empleado VARCHAR(150) NULL DEFAULT NULL,
  aplica_fianza VARCHAR(100) NULL DEFAULT NULL,
  calcular_aguinaldo_con INT NULL DEFAULT NULL,
  calcular_aguinaldo_promedio VARCHAR(10) NULL DEFAULT '1',
  ciudad VARCHAR(100) NULL DEFAULT NULL,
  contrasena VARCHAR(100) NULL DEFAULT NULL,
  dependiente_1 VARCHAR(150) NULL DEFAULT NULL,
  dependiente_2 VARCHAR(150) NULL DEFAULT NULL,
  dependiente_3 VARCHAR(150) NULL DEFAULT NULL,
  descontar_insaforp VARCHAR(10) NULL DEFAULT NULL,
  descontar_seguro_social VARCHAR(100) NULL DEFAULT NULL,
  descuento_aguinaldo INT NULL DEFAULT 0,
  dia_descanso VARCHAR(10) NULL DEFAULT NULL,
  direccion TEXT NULL,
  dui VARCHAR(100) NULL DEFAULT NULL,
  dui_ciudad VARCHAR(100) NULL DEFAULT NULL,
  dui_departamento VARCHAR(100) NULL DEFAULT NULL,
  dui_expedicion VARCHAR(100) NULL DEFAULT NULL,
  dui_letras VARCHAR(200) NULL DEFAULT NULL, -- up to 105 characters (convertirDuiNitLetras)
  duracion_contrato VARCHAR(100) NULL DEFAULT NULL,
  edad VARCHAR(10) NULL DEFAULT NULL,
  email VARCHAR(150) NULL DEFAULT NULL,
  estado_civil VARCHAR(100) NULL DEFAULT NULL,
  fecha_contrato DATE NULL DEFAULT NULL,
  fecha_ingreso DATE NULL DEFAULT NULL,
  fecha_nacimiento DATE NULL DEFAULT NULL,
  fecha_solvencia VARCHAR(100) NULL DEFAULT NULL,
  fecha_vencimiento_carnet VARCHAR(100) NULL DEFAULT NULL,
  fianza VARCHAR(10) NULL DEFAULT NULL,
  foto LONGBLOB NULL,
  funciones_cargo TEXT NULL,
  horario VARCHAR(100) NULL DEFAULT NULL,
  id_afp INT NULL DEFAULT NULL,
  id_banco INT NULL DEFAULT NULL,
  id_cargo INT NULL DEFAULT NULL,
  id_ciudad INT NULL DEFAULT NULL,
  id_clase_empleado INT NULL DEFAULT NULL,
  id_cuenta_ahorro VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_ahorro_fap VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_descuento VARCHAR(30) NULL DEFAULT NULL,
  id_cuenta_descuento_fap VARCHAR(30) NULL DEFAULT NULL,
  id_departamento INT NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_horario INT NULL DEFAULT NULL,
  id_proyecto INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  id_tipo_bonificacion INT NULL DEFAULT NULL,
  id_tipo_descuento_ley INT NULL DEFAULT NULL,
  id_tipo_planilla INT NULL DEFAULT NULL,
  id_usuario_mod VARCHAR(50) NULL DEFAULT NULL,
  id_vendedor VARCHAR(50) NULL DEFAULT NULL,
  licencia VARCHAR(100) NULL DEFAULT NULL,
  licencia_vencimiento VARCHAR(100) NULL DEFAULT NULL,
  madre_direccion TEXT NULL,
  madre_nombre VARCHAR(150) NULL DEFAULT NULL,
  madre_telefono VARCHAR(100) NULL DEFAULT NULL,
  municipio VARCHAR(100) NULL DEFAULT NULL,
  n_afp VARCHAR(100) NULL DEFAULT NULL,
  n_isss VARCHAR(100) NULL DEFAULT NULL,
  nacionalidad VARCHAR(100) NULL DEFAULT NULL,
  nit VARCHAR(100) NULL DEFAULT NULL,
  nit_letras VARCHAR(200) NULL DEFAULT NULL, -- up to 171 characters (convertirDuiNitLetras)
  no_carnet_motorista VARCHAR(100) NULL DEFAULT NULL,
  nombre_afp VARCHAR(150) NULL DEFAULT NULL,
  nombre_empleado VARCHAR(150) NULL DEFAULT NULL,
  nombre_isss VARCHAR(150) NULL DEFAULT NULL,
  nombre_nit VARCHAR(150) NULL DEFAULT NULL,
  numero_cuenta VARCHAR(50) NULL DEFAULT '',
  padre_direccion TEXT NULL,
  padre_nombre VARCHAR(150) NULL DEFAULT NULL,
  padre_telefono VARCHAR(100) NULL DEFAULT NULL,
  r_familiares_1 VARCHAR(150) NULL DEFAULT NULL,
  r_familiares_2 VARCHAR(150) NULL DEFAULT NULL,
  r_familiares_3 VARCHAR(150) NULL DEFAULT NULL,
  r_familiares_tel_1 VARCHAR(50) NULL DEFAULT NULL,
  r_familiares_tel_2 VARCHAR(50) NULL DEFAULT NULL,
  r_familiares_tel_3 VARCHAR(50) NULL DEFAULT NULL,
  r_trabajo_1 VARCHAR(150) NULL DEFAULT NULL,
  r_trabajo_2 VARCHAR(150) NULL DEFAULT NULL,
  r_trabajo_3 VARCHAR(150) NULL DEFAULT NULL,
  r_trabajo_tel_1 VARCHAR(50) NULL DEFAULT NULL,
  r_trabajo_tel_2 VARCHAR(50) NULL DEFAULT NULL,
  r_trabajo_tel_3 VARCHAR(50) NULL DEFAULT NULL,
  referido_por VARCHAR(150) NULL DEFAULT NULL,
  referido_por_telefono VARCHAR(50) NULL DEFAULT NULL,
  retiro_anticipo_todas_sucursales TINYINT(1) NULL DEFAULT 0,
  salario DECIMAL(14,2) NULL DEFAULT 0,
  salario_cotiza DECIMAL(14,2) NULL DEFAULT 0,
  sexo VARCHAR(100) NULL DEFAULT NULL,
  telefono VARCHAR(100) NULL DEFAULT NULL,
  tipo_calculo_dias INT NULL DEFAULT NULL,
  tipo_contrato VARCHAR(100) NULL DEFAULT NULL,
  tipo_cuenta VARCHAR(10) NULL DEFAULT NULL,
  tipo_sangre VARCHAR(100) NULL DEFAULT NULL,
  titulo_estudio VARCHAR(150) NULL DEFAULT NULL,
  valor_fianza DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_empleado)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

-- Unique key for INSERT ... ON DUPLICATE KEY UPDATE (EllaVex.beanTaldeVoCamposConfig).
DROP TABLE IF EXISTS per_empleados_admon_campos;
CREATE TABLE per_empleados_admon_campos (
  id_empleado_admon_campo INT NOT NULL AUTO_INCREMENT,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empleado_admon_campo_config INT NULL DEFAULT NULL,
  valor_del_campo VARCHAR(250) NULL DEFAULT NULL,
  PRIMARY KEY (id_empleado_admon_campo),
  UNIQUE KEY uq_campo_empleado (id_empleado_admon_campo_config, id_empleado)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_empleados_admon_campos_config;
CREATE TABLE per_empleados_admon_campos_config (
  id_empleado_admon_campo_config INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  id_empresa INT NULL DEFAULT NULL,
  id_per_empleados_admon_campos INT NULL DEFAULT NULL,
  nombre_del_campo VARCHAR(150) NULL DEFAULT NULL,
  obligatorio TINYINT(1) NULL DEFAULT 0,
  orden INT NULL DEFAULT NULL,
  tipo_de_campo VARCHAR(10) NULL DEFAULT NULL,
  valores_posibles TEXT NULL,
  PRIMARY KEY (id_empleado_admon_campo_config)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_empleados_admon_educacion;
CREATE TABLE per_empleados_admon_educacion (
  id_empleado_educacion INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  ano_finalizacion INT NULL DEFAULT NULL,
  finalizado VARCHAR(100) NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_nivel_educativo INT NULL DEFAULT NULL,
  nombre_institucion VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_empleado_educacion)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_empleados_admon_exp_laboral;
CREATE TABLE per_empleados_admon_exp_laboral (
  id_empleado_laboral INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  fecha_fin DATE NULL DEFAULT NULL,
  fecha_inicio DATE NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  nombre_empresa VARCHAR(150) NULL DEFAULT NULL,
  tipo VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (id_empleado_laboral)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_empleados_admon_expediente_electronico;
CREATE TABLE per_empleados_admon_expediente_electronico (
  id_documento INT NOT NULL AUTO_INCREMENT,
  archivo LONGBLOB NULL,
  fecha_documento DATE NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  nombre_documento VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_documento)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_empleados_admon_familiares;
CREATE TABLE per_empleados_admon_familiares (
  id_empleado_familiar INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  dependiente VARCHAR(100) NULL DEFAULT NULL,
  fallecido VARCHAR(100) NULL DEFAULT NULL,
  fecha_nacimiento VARCHAR(100) NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_parentesco INT NULL DEFAULT NULL,
  nombre VARCHAR(150) NULL DEFAULT NULL,
  sexo VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (id_empleado_familiar)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_empleados_admon_idiomas;
CREATE TABLE per_empleados_admon_idiomas (
  id_empleado_idioma INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  escribe VARCHAR(100) NULL DEFAULT NULL,
  habla VARCHAR(100) NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_idioma INT NULL DEFAULT NULL,
  lee VARCHAR(100) NULL DEFAULT NULL,
  traduce VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (id_empleado_idioma)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_empleados_admon_referencias;
CREATE TABLE per_empleados_admon_referencias (
  id_empleado_referencia INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  nombre VARCHAR(150) NULL DEFAULT NULL,
  telefono VARCHAR(100) NULL DEFAULT NULL,
  tipo_referencia VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_empleado_referencia)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

-- Unique key for INSERT ... ON DUPLICATE KEY UPDATE (Ficheros.AsignarHorarios).
DROP TABLE IF EXISTS per_empleados_horarios;
CREATE TABLE per_empleados_horarios (
  id_horario_empleado INT NOT NULL AUTO_INCREMENT,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_horario INT NULL DEFAULT NULL,
  PRIMARY KEY (id_horario_empleado),
  UNIQUE KEY uq_empleado_horario (id_empleado, id_horario)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_empresas;
CREATE TABLE per_empresas (
  id_empresa INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  conexion VARCHAR(200) NULL DEFAULT NULL,
  departamento VARCHAR(100) NULL DEFAULT NULL,
  nombre_empresa VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_empresa)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_empresas_reportes;
CREATE TABLE per_empresas_reportes (
  codigo_reporte VARCHAR(100) NOT NULL,
  id_empresa INT NOT NULL,
  nombre_reporte VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_empresa, codigo_reporte)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_empresas_usuarios;
CREATE TABLE per_empresas_usuarios (
  id_empresa INT NOT NULL,
  id_usuario VARCHAR(50) NOT NULL,
  PRIMARY KEY (id_empresa, id_usuario)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_entregas_implementos_laborales;
CREATE TABLE per_entregas_implementos_laborales (
  id_entrega INT NOT NULL,
  comentarios TEXT NULL,
  estado VARCHAR(10) NULL DEFAULT 'A',
  fecha_entrega DATE NULL DEFAULT NULL,
  id_clase_empleado INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  tipo_entrega VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (id_entrega)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_entregas_implementos_laborales_detalle;
CREATE TABLE per_entregas_implementos_laborales_detalle (
  cantidad DECIMAL(14,2) NULL DEFAULT 0,
  grupo_impresion INT NULL DEFAULT NULL,
  id_entrega INT NULL DEFAULT NULL,
  id_implemento INT NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_estado_empleados;
CREATE TABLE per_estado_empleados (
  id_estado INT NOT NULL,
  nombre_estado VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_estado)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

-- FIANZA_REPETIDA: one automatic bond deduction per employee and payroll (id_planilla_pago);
-- manual movements have id_planilla_pago NULL and are not limited. The payroll run ignores
-- errors that name this key.
DROP TABLE IF EXISTS per_fianzas_aplicadas;
CREATE TABLE per_fianzas_aplicadas (
  id_fianza INT NOT NULL AUTO_INCREMENT,
  comentario TEXT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_planilla VARCHAR(10) NULL DEFAULT NULL,
  id_planilla_pago INT NULL DEFAULT NULL,
  id_quincena DATE NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  id_tipo VARCHAR(10) NULL DEFAULT NULL,
  id_usuario VARCHAR(50) NULL DEFAULT NULL,
  monto DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_fianza),
  UNIQUE KEY FIANZA_REPETIDA (id_empleado, id_planilla_pago)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_horarios;
CREATE TABLE per_horarios (
  id_horario INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  domingo VARCHAR(100) NULL DEFAULT NULL,
  hora_fin VARCHAR(100) NULL DEFAULT NULL,
  hora_inicio VARCHAR(100) NULL DEFAULT NULL,
  jueves VARCHAR(100) NULL DEFAULT NULL,
  lunes VARCHAR(100) NULL DEFAULT NULL,
  martes VARCHAR(100) NULL DEFAULT NULL,
  miercoles VARCHAR(100) NULL DEFAULT NULL,
  nombre_horario VARCHAR(150) NULL DEFAULT NULL,
  periodo_fin VARCHAR(100) NULL DEFAULT NULL,
  periodo_inicio VARCHAR(100) NULL DEFAULT NULL,
  sabado VARCHAR(100) NULL DEFAULT NULL,
  viernes VARCHAR(100) NULL DEFAULT NULL,
  PRIMARY KEY (id_horario)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_idiomas;
CREATE TABLE per_idiomas (
  id_idioma INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  nombre_idioma VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_idioma)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_implementos_laborales;
CREATE TABLE per_implementos_laborales (
  id_implemento_laboral INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  nombre_implemento_laboral VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_implemento_laboral)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_logos;
CREATE TABLE per_logos (
  logo_frames LONGBLOB NULL,
  logo_login LONGBLOB NULL,
  logo_principal LONGBLOB NULL,
  logo_reportes LONGBLOB NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_niveles_educativos;
CREATE TABLE per_niveles_educativos (
  id_nivel_educativo INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  nombre_nivel_educativo VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_nivel_educativo)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_parentescos;
CREATE TABLE per_parentescos (
  id_parentesco INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  nombre_parentesco VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_parentesco)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_planillas;
CREATE TABLE per_planillas (
  id_planilla INT NOT NULL AUTO_INCREMENT,
  comentarios_efectivo TEXT NULL,
  comentarios_eventuales TEXT NULL,
  comentarios_general TEXT NULL,
  estado VARCHAR(10) NULL DEFAULT 'A',
  fecha_bloqueo DATETIME NULL DEFAULT NULL,
  fecha_creacion DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  fecha_fin DATE NULL DEFAULT NULL,
  fecha_inicio DATE NULL DEFAULT NULL,
  fecha_mod DATETIME NULL DEFAULT NULL,
  fecha_ultimo_recalculo DATETIME NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_tipo_planilla INT NULL DEFAULT NULL,
  id_usuario_creacion VARCHAR(50) NULL DEFAULT NULL,
  id_usuario_mod VARCHAR(50) NULL DEFAULT NULL,
  id_usuario_ultimo_recalculo VARCHAR(50) NULL DEFAULT NULL,
  nombre_planilla VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_planilla)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_planillas_admon;
CREATE TABLE per_planillas_admon (
  id_planilla_admon INT NOT NULL AUTO_INCREMENT,
  afp DECIMAL(14,2) NULL DEFAULT 0,
  afp_patronal DECIMAL(14,2) NULL DEFAULT 0,
  aguinaldo DECIMAL(14,2) NULL DEFAULT 0,
  aguinaldo_no_sujeto DECIMAL(14,2) NULL DEFAULT 0,
  aguinaldo_otros DECIMAL(14,2) NULL DEFAULT 0,
  bono DECIMAL(14,2) NULL DEFAULT 0,
  bono_tdl_1 DECIMAL(14,2) NULL DEFAULT 0,
  bono_tdl_2 DECIMAL(14,2) NULL DEFAULT 0,
  bono_tdl_3 DECIMAL(14,2) NULL DEFAULT 0,
  bono_tdl_4 DECIMAL(14,2) NULL DEFAULT 0,
  cuota_cooperativa DECIMAL(14,2) NULL DEFAULT 0,
  descuentos DECIMAL(14,2) NULL DEFAULT 0,
  devengado DECIMAL(14,2) NULL DEFAULT 0,
  devengado_dias_festivos DECIMAL(14,2) NULL DEFAULT 0,
  devengado_he DECIMAL(14,2) NULL DEFAULT 0,
  devengado_hen DECIMAL(14,2) NULL DEFAULT 0,
  devengado_horas_nocturnas DECIMAL(14,2) NULL DEFAULT 0,
  dias DECIMAL(10,4) NULL DEFAULT 0,
  dias_festivos DECIMAL(10,4) NULL DEFAULT 0,
  fianza DECIMAL(14,2) NULL DEFAULT 0,
  horas_extras DECIMAL(10,4) NULL DEFAULT 0,
  horas_extras_nocturnas DECIMAL(10,4) NULL DEFAULT 0,
  horas_nocturnas DECIMAL(10,4) NULL DEFAULT 0,
  id_afp INT NULL DEFAULT NULL,
  id_cargo INT NULL DEFAULT NULL,
  id_clase_empleado INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_planilla INT NULL DEFAULT NULL,
  id_proyecto INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  id_tipo_descuento_ley INT NULL DEFAULT NULL,
  id_tipo_planilla INT NULL DEFAULT NULL,
  indemnizacion DECIMAL(14,2) NULL DEFAULT 0,
  insaforp DECIMAL(14,2) NULL DEFAULT 0,
  isss DECIMAL(14,2) NULL DEFAULT 0,
  isss_patronal DECIMAL(14,2) NULL DEFAULT 0,
  liquido DECIMAL(14,2) AS (devengado + devengado_he + devengado_hen + devengado_horas_nocturnas + devengado_dias_festivos + vacaciones + bono + aguinaldo + aguinaldo_otros + indemnizacion - (isss + afp + renta + renta_aguinaldo + descuentos) - (fianza + cuota_cooperativa)) PERSISTENT,
  pago_efectivo DECIMAL(14,2) NULL DEFAULT 0,
  renta DECIMAL(14,2) NULL DEFAULT 0,
  renta_aguinaldo DECIMAL(14,2) NULL DEFAULT 0,
  renta_segun_tabla DECIMAL(14,2) NULL DEFAULT 0,
  renta_serv_pro DECIMAL(14,2) NULL DEFAULT 0,
  total_descuentos DECIMAL(14,2) AS (isss + afp + renta + renta_aguinaldo + descuentos) PERSISTENT,
  total_ingresos DECIMAL(14,2) AS (devengado + devengado_he + devengado_hen + devengado_horas_nocturnas + devengado_dias_festivos + vacaciones + bono + aguinaldo + aguinaldo_otros) PERSISTENT,
  total_ingresos_afp DECIMAL(14,2) NULL DEFAULT 0,
  total_ingresos_isss DECIMAL(14,2) NULL DEFAULT 0,
  total_otros DECIMAL(14,2) AS (fianza + cuota_cooperativa) PERSISTENT,
  vacacion DECIMAL(14,2) AS (vacaciones) PERSISTENT,
  vacaciones DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_planilla_admon)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

-- Filled by PLANILLAS_CALCULAR_DIAS_MOTORISTAS; the Java only deletes by id_planilla.
DROP TABLE IF EXISTS per_planillas_admon_det_mot;
CREATE TABLE per_planillas_admon_det_mot (
  fecha DATE NULL DEFAULT NULL,
  horas DECIMAL(10,4) NULL DEFAULT 0,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_planilla INT NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_planillas_admon_dias;
CREATE TABLE per_planillas_admon_dias (
  id_planilla_dias INT NOT NULL AUTO_INCREMENT,
  dias DECIMAL(14,2) NULL DEFAULT 0,
  dias_descontados DECIMAL(14,2) NULL DEFAULT 0,
  dias_festivos DECIMAL(14,2) NULL DEFAULT 0,
  fecha_mod DATETIME NULL DEFAULT NULL,
  horas_extras DECIMAL(14,2) NULL DEFAULT 0,
  horas_extras_nocturnas DECIMAL(14,2) NULL DEFAULT 0,
  horas_nocturnas DECIMAL(14,2) NULL DEFAULT 0,
  id_cargo INT NULL DEFAULT NULL,
  id_clase_empleado INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_planilla INT NULL DEFAULT NULL,
  id_proyecto INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  id_tipo_planilla INT NULL DEFAULT NULL,
  id_usuario_mod VARCHAR(50) NULL DEFAULT NULL,
  salario DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_planilla_dias)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_planillas_bono;
CREATE TABLE per_planillas_bono (
  id_planilla INT NOT NULL AUTO_INCREMENT,
  estado VARCHAR(10) NULL DEFAULT 'A',
  fecha_fin DATE NULL DEFAULT NULL,
  fecha_inicio DATE NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  nombre_planilla VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_planilla)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_planillas_bono_empleados;
CREATE TABLE per_planillas_bono_empleados (
  bono_cubetas DECIMAL(14,2) NULL DEFAULT 0,
  bono_galones DECIMAL(14,2) NULL DEFAULT 0,
  bono_spray DECIMAL(14,2) NULL DEFAULT 0,
  bono_ventas DECIMAL(14,2) NULL DEFAULT 0,
  cubetas DECIMAL(14,2) NULL DEFAULT 0,
  facturas_anuladas DECIMAL(14,2) NULL DEFAULT 0,
  galones DECIMAL(14,2) NULL DEFAULT 0,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_planilla INT NULL DEFAULT NULL,
  meta_venta DECIMAL(14,2) NULL DEFAULT 0,
  porcentaje DECIMAL(12,4) NULL DEFAULT 0,
  renta DECIMAL(14,2) NULL DEFAULT 0,
  renta_pintura DECIMAL(14,2) NULL DEFAULT 0,
  spray DECIMAL(14,2) NULL DEFAULT 0,
  total_venta DECIMAL(14,2) NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_planillas_log;
CREATE TABLE per_planillas_log (
  id_log INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  estado VARCHAR(10) NULL DEFAULT 'A',
  fecha DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  id_planilla INT NULL DEFAULT NULL,
  id_usuario VARCHAR(50) NULL DEFAULT NULL,
  PRIMARY KEY (id_log)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;
-- History of a payroll (Ver Historial): the code logs only recalculations ('R'); opening ('A')
-- and closing/reopening ('B'/'A') are logged here.
CREATE TRIGGER per_planillas_log_ins AFTER INSERT ON per_planillas FOR EACH ROW
  INSERT INTO per_planillas_log (id_planilla, estado, id_usuario) VALUES (NEW.id_planilla, NEW.estado, NEW.id_usuario_creacion);
CREATE TRIGGER per_planillas_log_upd AFTER UPDATE ON per_planillas FOR EACH ROW
  INSERT INTO per_planillas_log (id_planilla, estado, id_usuario)
  SELECT NEW.id_planilla, NEW.estado, NEW.id_usuario_mod FROM DUAL WHERE NOT (NEW.estado <=> OLD.estado);

DROP TABLE IF EXISTS per_planillas_seguro;
CREATE TABLE per_planillas_seguro (
  afp DECIMAL(14,2) NULL DEFAULT 0,
  descuentos DECIMAL(14,2) NULL DEFAULT 0,
  devengado DECIMAL(14,2) NULL DEFAULT 0,
  faltantes DECIMAL(14,2) NULL DEFAULT 0,
  fianza DECIMAL(14,2) NULL DEFAULT 0,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_quincena DATE NULL DEFAULT NULL,
  isss DECIMAL(14,2) NULL DEFAULT 0,
  remanentes DECIMAL(14,2) NULL DEFAULT 0,
  renta DECIMAL(14,2) NULL DEFAULT 0,
  transporte DECIMAL(14,2) NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_planillas_trafico;
CREATE TABLE per_planillas_trafico (
  afp DECIMAL(14,2) NULL DEFAULT 0,
  aguinaldo DECIMAL(14,2) NULL DEFAULT 0,
  descuento_bono DECIMAL(14,2) NULL DEFAULT 0,
  descuentos DECIMAL(14,2) NULL DEFAULT 0,
  devengado DECIMAL(14,2) NULL DEFAULT 0,
  devengado_bono DECIMAL(14,2) NULL DEFAULT 0,
  faltantes DECIMAL(14,2) NULL DEFAULT 0,
  fianza DECIMAL(14,2) NULL DEFAULT 0,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_planilla INT NULL DEFAULT NULL,
  id_tipo_planilla INT NULL DEFAULT NULL,
  isss DECIMAL(14,2) NULL DEFAULT 0,
  remanentes DECIMAL(14,2) NULL DEFAULT 0,
  renta DECIMAL(14,2) NULL DEFAULT 0,
  renta_aguinaldo DECIMAL(14,2) NULL DEFAULT 0,
  transporte DECIMAL(14,2) NULL DEFAULT 0,
  viajes INT NULL DEFAULT NULL,
  viaticos DECIMAL(14,2) NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_proyectos;
CREATE TABLE per_proyectos (
  id_proyecto INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  id_empresa INT NULL DEFAULT NULL,
  nombre_proyecto VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_proyecto)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_quavovio;
CREATE TABLE per_quavovio (
  id_rango INT NOT NULL AUTO_INCREMENT,
  desde DECIMAL(10,4) NULL DEFAULT 0,
  dias DECIMAL(14,2) NULL DEFAULT 0,
  hasta DECIMAL(10,4) NULL DEFAULT 0,
  proporcional VARCHAR(10) NULL DEFAULT NULL,
  PRIMARY KEY (id_rango)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_quavovio_otros;
CREATE TABLE per_quavovio_otros (
  id_aguinaldo INT NOT NULL,
  comentarios TEXT NULL,
  fecha DATE NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  monto DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_aguinaldo)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_rentas_anteriores;
CREATE TABLE per_rentas_anteriores (
  id_renta_anterior INT NOT NULL AUTO_INCREMENT,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  ingresos DECIMAL(14,2) NULL DEFAULT 0,
  observaciones TEXT NULL,
  periodo VARCHAR(100) NULL DEFAULT NULL,
  renta DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_renta_anterior)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_servicios;
CREATE TABLE per_servicios (
  band_actualizacion VARCHAR(10) NULL DEFAULT NULL,
  id_servicio INT NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_smtp_config;
CREATE TABLE per_smtp_config (
  contrasena VARCHAR(100) NULL DEFAULT NULL,
  correo VARCHAR(150) NULL DEFAULT NULL,
  p_ssl VARCHAR(100) NULL DEFAULT NULL,
  p_ttls VARCHAR(100) NULL DEFAULT NULL,
  puerto VARCHAR(100) NULL DEFAULT NULL,
  smtp VARCHAR(100) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_taltavio;
CREATE TABLE per_taltavio (
  id_indemnizacion INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  dias_extra DECIMAL(10,4) NULL DEFAULT 0,
  fecha_fin DATE NULL DEFAULT NULL,
  fecha_inicio DATE NULL DEFAULT NULL,
  fecha_pago DATE NULL DEFAULT NULL,
  horas_extras DECIMAL(10,4) NULL DEFAULT 0,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  monto DECIMAL(14,2) NULL DEFAULT 0,
  monto_aguinaldo DECIMAL(14,2) NULL DEFAULT 0,
  monto_vacacion DECIMAL(14,2) NULL DEFAULT 0,
  pago_afp DECIMAL(14,2) NULL DEFAULT 0,
  pago_afp_patronal DECIMAL(14,2) NULL DEFAULT 0,
  pago_dias_extra DECIMAL(14,2) NULL DEFAULT 0,
  pago_isss DECIMAL(14,2) NULL DEFAULT 0,
  pago_isss_patronal DECIMAL(14,2) NULL DEFAULT 0,
  pago_renta DECIMAL(14,2) NULL DEFAULT 0,
  periodos DECIMAL(10,4) NULL DEFAULT NULL,
  por_despido VARCHAR(100) NULL DEFAULT NULL,
  porcentaje_aplicado DECIMAL(12,4) NULL DEFAULT 0,
  PRIMARY KEY (id_indemnizacion)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_taltavio_tipos;
CREATE TABLE per_taltavio_tipos (
  id_tipo_indemnizacion VARCHAR(10) NOT NULL,
  nombre_tipo_indemnizacion VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_tipo_indemnizacion)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_tipo_descuentos_ley;
CREATE TABLE per_tipo_descuentos_ley (
  id_tipo_descuento INT NOT NULL,
  aplica_afp TINYINT(1) NULL DEFAULT 0,
  aplica_isss TINYINT(1) NULL DEFAULT 0,
  aplica_renta_serv_pro TINYINT(1) NULL DEFAULT 0,
  aplica_renta_tabla TINYINT(1) NULL DEFAULT 0,
  nombre VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_tipo_descuento)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_tipo_planillas;
CREATE TABLE per_tipo_planillas (
  id_tipo_planilla INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  asistencia_conf_dias VARCHAR(10) NULL DEFAULT NULL,
  asistencia_conf_dias_festivos VARCHAR(10) NULL DEFAULT NULL,
  asistencia_conf_he_diurnas VARCHAR(10) NULL DEFAULT NULL,
  asistencia_conf_he_nocturnas VARCHAR(10) NULL DEFAULT NULL,
  asistencia_conf_nocturnidad VARCHAR(10) NULL DEFAULT NULL,
  boton_archivo_afp TINYINT(1) NULL DEFAULT 0,
  boton_archivo_isss TINYINT(1) NULL DEFAULT 0,
  boton_asistencia TINYINT(1) NULL DEFAULT 0,
  clasificacion VARCHAR(10) NULL DEFAULT NULL,
  id_tabla_renta INT NULL DEFAULT NULL,
  nombre_tipo_planilla VARCHAR(150) NULL DEFAULT NULL,
  periodicidad VARCHAR(10) NULL DEFAULT NULL,
  PRIMARY KEY (id_tipo_planilla)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_tipo_planillas_reportes;
CREATE TABLE per_tipo_planillas_reportes (
  id_tipo_planilla_reporte INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  codigo_reporte VARCHAR(100) NULL DEFAULT NULL,
  estado VARCHAR(10) NULL DEFAULT 'A',
  formato VARCHAR(100) NULL DEFAULT NULL,
  id_tipo_planilla INT NULL DEFAULT NULL,
  nombre_jrxml VARCHAR(150) NULL DEFAULT NULL,
  nombre_reporte VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_tipo_planilla_reporte)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_tipo_planillas_reportes_rel;
CREATE TABLE per_tipo_planillas_reportes_rel (
  id_tipo_planilla INT NOT NULL,
  id_tipo_planilla_reporte INT NOT NULL,
  orden INT NULL DEFAULT NULL,
  PRIMARY KEY (id_tipo_planilla, id_tipo_planilla_reporte)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_tipos_bonos;
CREATE TABLE per_tipos_bonos (
  id_tipo_bono INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  aplica_aguinaldo VARCHAR(100) NULL DEFAULT NULL,
  aplica_salario_promedio VARCHAR(100) NULL DEFAULT NULL,
  id_tipo_descuento INT NULL DEFAULT NULL,
  nombre_tipo_bono VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_tipo_bono)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_tipos_bonos_empresas;
CREATE TABLE per_tipos_bonos_empresas (
  id_tipo_bono_empresa INT NOT NULL AUTO_INCREMENT,
  id_cuenta VARCHAR(30) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_tipo_bono INT NULL DEFAULT NULL,
  PRIMARY KEY (id_tipo_bono_empresa)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_tordevio;
CREATE TABLE per_tordevio (
  id_incapacidad INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  comentario TEXT NULL,
  descontar_dias VARCHAR(10) NULL DEFAULT NULL,
  fecha_aplicacion DATE NULL DEFAULT NULL,
  fecha_fin DATE NULL DEFAULT NULL,
  fecha_inicio DATE NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  id_tipo_incapacidad INT NULL DEFAULT NULL,
  PRIMARY KEY (id_incapacidad)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_tordevio_detalle;
CREATE TABLE per_tordevio_detalle (
  aplica_pago_isss VARCHAR(10) NULL DEFAULT NULL,
  fecha DATE NULL DEFAULT NULL,
  horas DECIMAL(10,4) NULL DEFAULT 0,
  id_incapacidad INT NULL DEFAULT NULL,
  porcentaje DECIMAL(12,4) NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_tordevio_tipos;
CREATE TABLE per_tordevio_tipos (
  id_tipo_incapacidad INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  id_clasificacion INT NULL DEFAULT NULL,
  nombre_tipo_incapacidad VARCHAR(150) NULL DEFAULT NULL,
  PRIMARY KEY (id_tipo_incapacidad)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_tordevio_tipos_clasificaciones;
CREATE TABLE per_tordevio_tipos_clasificaciones (
  id_clasificacion INT NOT NULL,
  dias_pago_isss DECIMAL(10,4) NULL DEFAULT 0,
  nombre_clasificacion VARCHAR(150) NULL DEFAULT NULL,
  porcentaje_pago_empresa DECIMAL(12,4) NULL DEFAULT 0,
  porcentaje_pago_empresa_posterior DECIMAL(12,4) NULL DEFAULT 0,
  PRIMARY KEY (id_clasificacion)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_traslados_valnoro;
CREATE TABLE per_traslados_valnoro (
  id_traslado_aumento INT NOT NULL,
  comentarios TEXT NULL,
  es_traslado VARCHAR(10) NULL DEFAULT NULL,
  fecha DATE NULL DEFAULT NULL,
  id_cargo_anterior INT NULL DEFAULT NULL,
  id_cargo_nuevo INT NULL DEFAULT NULL,
  id_clase_empleado_anterior INT NULL DEFAULT NULL,
  id_clase_empleado_nuevo INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_empresa_nueva INT NULL DEFAULT NULL,
  id_sucursal_anterior INT NULL DEFAULT NULL,
  id_sucursal_nuevo INT NULL DEFAULT NULL,
  salario_anterior DECIMAL(14,2) NULL DEFAULT 0,
  salario_cotiza_anterior DECIMAL(14,2) NULL DEFAULT 0,
  salario_cotiza_nuevo DECIMAL(14,2) NULL DEFAULT 0,
  salario_nuevo DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_traslado_aumento)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_vacaciones;
CREATE TABLE per_vacaciones (
  id_vacacion INT NOT NULL,
  activo VARCHAR(10) NULL DEFAULT 'A',
  afp DECIMAL(14,2) NULL DEFAULT 0,
  afp_patronal DECIMAL(14,2) NULL DEFAULT 0,
  dias_pagados DECIMAL(10,4) NULL DEFAULT 0,
  edicion_manual VARCHAR(100) NULL DEFAULT NULL,
  fecha_creacion DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  fecha_fin DATE NULL DEFAULT NULL,
  fecha_fin_vacacion DATE NULL DEFAULT NULL,
  fecha_inicio DATE NULL DEFAULT NULL,
  fecha_inicio_vacacion DATE NULL DEFAULT NULL,
  fecha_mod DATETIME NULL DEFAULT NULL,
  fecha_pago DATE NULL DEFAULT NULL,
  goce_sueldo VARCHAR(10) NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  id_planilla INT NULL DEFAULT NULL,
  id_sucursal INT NULL DEFAULT NULL,
  id_tipo_descuento_ley INT NULL DEFAULT NULL,
  id_tipo_planilla INT NULL DEFAULT NULL,
  id_usuario_creacion VARCHAR(50) NULL DEFAULT NULL,
  id_usuario_mod VARCHAR(50) NULL DEFAULT NULL,
  id_vacacion_pendiente_pago INT NULL DEFAULT NULL,
  isss DECIMAL(14,2) NULL DEFAULT 0,
  isss_patronal DECIMAL(14,2) NULL DEFAULT 0,
  liquido DECIMAL(14,2) NULL DEFAULT 0,
  monto DECIMAL(14,2) NULL DEFAULT 0,
  pagar_con VARCHAR(10) NULL DEFAULT NULL,
  periodos DECIMAL(14,2) NULL DEFAULT 0,
  porcentaje_pagados DECIMAL(12,4) NULL DEFAULT 0,
  renta DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_vacacion)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_vacaciones_descuentos;
CREATE TABLE per_vacaciones_descuentos (
  id_vacacion_descuento INT NOT NULL AUTO_INCREMENT,
  correlativo INT NULL DEFAULT NULL,
  id_vacacion INT NULL DEFAULT NULL,
  monto_abono DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_vacacion_descuento)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_vacaciones_detalle;
CREATE TABLE per_vacaciones_detalle (
  fecha DATE NULL DEFAULT NULL,
  horas DECIMAL(14,2) NULL DEFAULT 0,
  id_vacacion INT NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS per_vacaciones_pendientes_pago;
CREATE TABLE per_vacaciones_pendientes_pago (
  id_vacacion_pendiente_pago INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  annio INT NULL DEFAULT NULL,
  fecha_contrato DATE NULL DEFAULT NULL,
  fecha_creacion DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  fecha_fin DATE NULL DEFAULT NULL,
  fecha_fin_vacacion DATE NULL DEFAULT NULL,
  fecha_ingreso DATE NULL DEFAULT NULL,
  fecha_inicio DATE NULL DEFAULT NULL,
  fecha_inicio_vacacion DATE NULL DEFAULT NULL,
  forma_pago VARCHAR(100) NULL DEFAULT NULL,
  goce_sueldo TINYINT(1) NULL DEFAULT 0,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  pagada TINYINT(1) NULL DEFAULT 0,
  salario_promedio DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_vacacion_pendiente_pago)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS sitco_acciones_dis_empleados;
CREATE TABLE sitco_acciones_dis_empleados (
  correlativo INT NOT NULL AUTO_INCREMENT,
  comentario TEXT NULL,
  fecha_aplicacion DATE NULL DEFAULT NULL,
  id_accion_disciplinaria INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  PRIMARY KEY (correlativo)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS sitco_asistencia;
CREATE TABLE sitco_asistencia (
  d1 VARCHAR(10) NULL DEFAULT NULL,
  d10 VARCHAR(10) NULL DEFAULT NULL,
  d11 VARCHAR(10) NULL DEFAULT NULL,
  d12 VARCHAR(10) NULL DEFAULT NULL,
  d13 VARCHAR(10) NULL DEFAULT NULL,
  d14 VARCHAR(10) NULL DEFAULT NULL,
  d15 VARCHAR(10) NULL DEFAULT NULL,
  d16 VARCHAR(10) NULL DEFAULT NULL,
  d17 VARCHAR(10) NULL DEFAULT NULL,
  d18 VARCHAR(10) NULL DEFAULT NULL,
  d19 VARCHAR(10) NULL DEFAULT NULL,
  d2 VARCHAR(10) NULL DEFAULT NULL,
  d20 VARCHAR(10) NULL DEFAULT NULL,
  d21 VARCHAR(10) NULL DEFAULT NULL,
  d22 VARCHAR(10) NULL DEFAULT NULL,
  d23 VARCHAR(10) NULL DEFAULT NULL,
  d24 VARCHAR(10) NULL DEFAULT NULL,
  d25 VARCHAR(10) NULL DEFAULT NULL,
  d26 VARCHAR(10) NULL DEFAULT NULL,
  d27 VARCHAR(10) NULL DEFAULT NULL,
  d28 VARCHAR(10) NULL DEFAULT NULL,
  d29 VARCHAR(10) NULL DEFAULT NULL,
  d3 VARCHAR(10) NULL DEFAULT NULL,
  d30 VARCHAR(10) NULL DEFAULT NULL,
  d31 VARCHAR(10) NULL DEFAULT NULL,
  d4 VARCHAR(10) NULL DEFAULT NULL,
  d5 VARCHAR(10) NULL DEFAULT NULL,
  d6 VARCHAR(10) NULL DEFAULT NULL,
  d7 VARCHAR(10) NULL DEFAULT NULL,
  d8 VARCHAR(10) NULL DEFAULT NULL,
  d9 VARCHAR(10) NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  total DECIMAL(14,2) NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS sitco_clase_servicios;
CREATE TABLE sitco_clase_servicios (
  bono DECIMAL(14,2) NULL DEFAULT 0,
  id_clase_servicio INT NULL DEFAULT NULL,
  planilla VARCHAR(10) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS sitco_descuentos;
CREATE TABLE sitco_descuentos (
  id_descuento INT NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS sitco_descuentos_aplicados;
CREATE TABLE sitco_descuentos_aplicados (
  id_clase_descuento INT NULL DEFAULT NULL,
  id_correlativo INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_quincena DATE NULL DEFAULT NULL,
  monto_cuota DECIMAL(14,2) NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS sitco_descuentos_empleado;
CREATE TABLE sitco_descuentos_empleado (
  correlativo INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  cantidad DECIMAL(14,2) NULL DEFAULT 0,
  comentario TEXT NULL,
  cuotas DECIMAL(14,2) NULL DEFAULT 0,
  fecha_aplicacion DATE NULL DEFAULT NULL,
  id_clase_descuento INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_usuario VARCHAR(50) NULL DEFAULT NULL,
  limite VARCHAR(10) NULL DEFAULT NULL,
  PRIMARY KEY (correlativo)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS sitco_empleados;
CREATE TABLE sitco_empleados (
  activo INT NULL DEFAULT 1,
  aguinaldo DECIMAL(14,2) NULL DEFAULT 0,
  apellidos_empleado VARCHAR(150) NULL DEFAULT NULL,
  descontar_seguro_social VARCHAR(100) NULL DEFAULT NULL,
  fecha_ingreso DATE NULL DEFAULT NULL,
  id_afp INT NULL DEFAULT NULL,
  id_clase_empleado INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_empresa INT NULL DEFAULT NULL,
  nombre_empleado VARCHAR(150) NULL DEFAULT NULL,
  numero_cuenta VARCHAR(10) NULL DEFAULT NULL,
  salario DECIMAL(14,2) NULL DEFAULT 0,
  tipo_cuenta VARCHAR(100) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS sitco_empleados_admon;
CREATE TABLE sitco_empleados_admon (
  activo INT NULL DEFAULT 1,
  apellidos_empleado VARCHAR(150) NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  nombre_empleado VARCHAR(150) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS sitco_equipos;
CREATE TABLE sitco_equipos (
  id_equipo INT NULL DEFAULT NULL,
  nombre_equipo VARCHAR(150) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS sitco_planillas_admon_dias;
CREATE TABLE sitco_planillas_admon_dias (
  bono DECIMAL(14,2) NULL DEFAULT 0,
  dias DECIMAL(14,2) NULL DEFAULT 0,
  horas_extras DECIMAL(14,2) NULL DEFAULT 0,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_quincena DATE NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS sitco_planillas_bono_descuento;
CREATE TABLE sitco_planillas_bono_descuento (
  id_descuento INT NOT NULL AUTO_INCREMENT,
  activo VARCHAR(10) NULL DEFAULT 'A',
  comentario TEXT NULL,
  fecha DATE NULL DEFAULT NULL,
  id_clase_descuento INT NULL DEFAULT NULL,
  id_empleado VARCHAR(50) NULL DEFAULT NULL,
  id_usuario VARCHAR(50) NULL DEFAULT NULL,
  id_usuario_suspension VARCHAR(50) NULL DEFAULT NULL,
  monto DECIMAL(14,2) NULL DEFAULT 0,
  PRIMARY KEY (id_descuento)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS sitco_servicios;
CREATE TABLE sitco_servicios (
  band_actualizacion VARCHAR(10) NULL DEFAULT NULL,
  band_liquidacion VARCHAR(10) NULL DEFAULT NULL,
  cobrador VARCHAR(100) NULL DEFAULT NULL,
  cobrador_faltantes DECIMAL(14,2) NULL DEFAULT 0,
  estado VARCHAR(10) NULL DEFAULT 'A',
  fecha_liquidacion DATE NULL DEFAULT NULL,
  id_clase_servicio INT NULL DEFAULT NULL,
  id_equipo INT NULL DEFAULT NULL,
  id_servicio INT NULL DEFAULT NULL,
  motorista VARCHAR(100) NULL DEFAULT NULL,
  motorista_faltantes DECIMAL(14,2) NULL DEFAULT 0,
  viajes INT NULL DEFAULT NULL,
  viaticos DECIMAL(14,2) NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS tudo_usuarios;
CREATE TABLE tudo_usuarios (
  cod_usuario VARCHAR(50) NULL DEFAULT NULL,
  password VARCHAR(100) NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

DROP TABLE IF EXISTS xservidores_conexion_activa;
CREATE TABLE xservidores_conexion_activa (
  id_servidor VARCHAR(50) NOT NULL,
  PRIMARY KEY (id_servidor)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

-- Names the code uses for other tables (typos / legacy names): views.
DROP VIEW IF EXISTS far_horarios;
CREATE VIEW far_horarios AS SELECT id_horario FROM per_horarios;

DROP VIEW IF EXISTS per_descuentos_empleados_admon;
CREATE VIEW per_descuentos_empleados_admon AS SELECT * FROM per_descuentos_empleado_admon;

DROP VIEW IF EXISTS per_vacaciones_pendiente_pago;
CREATE VIEW per_vacaciones_pendiente_pago AS SELECT * FROM per_vacaciones_pendientes_pago;

DROP VIEW IF EXISTS sitco_calculos_renta;
CREATE VIEW sitco_calculos_renta AS SELECT * FROM per_calculos_renta;

SET FOREIGN_KEY_CHECKS = 1;

-- A discount with instalments applied in a payroll or paid by hand can't be deleted (descuentosAdministrador reports error 1451).
ALTER TABLE per_descuentos_aplicados_admon ADD CONSTRAINT fk_descuentos_aplicados_descuento
  FOREIGN KEY (correlativo) REFERENCES per_descuentos_empleado_admon (correlativo);
ALTER TABLE per_descuentos_empleado_admon_abonos ADD CONSTRAINT fk_descuentos_abonos_descuento
  FOREIGN KEY (correlativo) REFERENCES per_descuentos_empleado_admon (correlativo);
