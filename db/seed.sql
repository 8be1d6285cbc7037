-- First-start data for the payroll/HR program.
-- Load after schema.sql (and routines.sql) into EACH company database: the same file
-- goes into planillas (company 1) and planillas2 (company 2), because the company list,
-- the user, the permissions and the configuration of both companies are read from
-- whichever database the program is connected to.
-- No employees. Legal values are those of El Salvador; review them in
-- Ficheros > Configuraciones / Renta / AFP / Aguinaldo before paying anyone.
--
-- Login: user admin, password admin (plain text, as the login compares it).

SET NAMES utf8mb4;

-- ---------------------------------------------------------------------------
-- Companies. conexion = host:port/database, opened with the program's DB user.
-- ---------------------------------------------------------------------------
INSERT INTO per_empresas (id_empresa, nombre_empresa, activo, conexion, departamento) VALUES
 (1, 'Empresa A, S.A. de C.V.',   'A', '127.0.0.1:3306/planillas',  'San Salvador'),
 (2, 'Empresa B, S.A. de C.V.', 'A', '127.0.0.1:3306/planillas2', 'San Salvador');

INSERT INTO aco_empresas (id_empresa, nombre_empresa) VALUES
 (1, 'Empresa A, S.A. de C.V.'),
 (2, 'Empresa B, S.A. de C.V.');

-- One branch per company (id_sucursal_bodega must stay NULL to be listed).
INSERT INTO far_sucursales (id_sucursal, nombre_sucursal, id_empresa, activo, direccion, departamento) VALUES
 (1, 'Casa Matriz', 1, 'A', 'San Salvador', 'San Salvador'),
 (2, 'Casa Matriz', 2, 'A', 'San Salvador', 'San Salvador');

-- ---------------------------------------------------------------------------
-- Administrator: profile 1 with every option, user admin/admin (the password kept as
-- GeneralTools.hashContrasena stores it), both companies.
-- ---------------------------------------------------------------------------
INSERT INTO far_usuarios_perfiles (id_perfil_usuario, nombre_perfil_usuario, activo) VALUES
 (1, 'Administrador', 'A');

INSERT INTO far_usuarios (id_usuario, contrasena, nombre_usuario, id_perfil_usuario, activo, comision, id_sucursal, email) VALUES
 ('admin', 'a5CqV7oWHnOprblRqH8xug==:gob4h9mQyjN9ZZeWEjz5a8qOIwdkeBCIfwXLCCk19yg=', 'Administrador del Sistema', 1, 'A', 0, 1, 'admin@localhost');

INSERT INTO per_empresas_usuarios (id_empresa, id_usuario) VALUES
 (1, 'admin'),
 (2, 'admin');

-- Every option code the code checks (application PLA).
INSERT INTO far_opciones (id_opcion, id_aplicacion, nombre_opcion, activo) VALUES
 ('500','PLA','Acciones de Personal - Nueva','A'),
 ('501','PLA','Acciones de Personal - Editar','A'),
 ('502','PLA','Acciones de Personal - Anular','A'),
 ('503','PLA','Acciones de Personal - Vista Previa','A'),
 ('504','PLA','Vacaciones - Nueva','A'),
 ('505','PLA','Vacaciones - Editar','A'),
 ('506','PLA','Vacaciones - Anular / Borrar','A'),
 ('507','PLA','Vacaciones - Vacaciones del Mes','A'),
 ('508','PLA','Vacaciones - Vista Previa','A'),
 ('509','PLA','Incapacidades - Nueva','A'),
 ('510','PLA','Incapacidades - Editar','A'),
 ('511','PLA','Incapacidades - Anular / Borrar','A'),
 ('512','PLA','Incapacidades - Vista Previa','A'),
 ('513','PLA','Otros Aguinaldos - Nuevo','A'),
 ('514','PLA','Otros Aguinaldos - Borrar','A'),
 ('515','PLA','Otros Aguinaldos - Vista Previa','A'),
 ('516','PLA','Otros Salarios - Nuevo','A'),
 ('517','PLA','Otros Salarios - Borrar','A'),
 ('518','PLA','Otros Salarios - Vista Previa','A'),
 ('519','PLA','Descuentos - Nuevo','A'),
 ('520','PLA','Descuentos - Editar','A'),
 ('521','PLA','Descuentos - Anular / Borrar','A'),
 ('522','PLA','Descuentos - Orden de Descuento','A'),
 ('523','PLA','Descuentos - Estado de Cuenta','A'),
 ('524','PLA','Abonos Manuales - Nuevo','A'),
 ('525','PLA','Abonos Manuales - Borrar','A'),
 ('526','PLA','Abonos Manuales - Vista Previa','A'),
 ('527','PLA','Fianzas - Abono','A'),
 ('528','PLA','Fianzas - Descuento','A'),
 ('529','PLA','Fianzas - Vista Previa','A'),
 ('533','PLA','Reingresos - Nuevo','A'),
 ('534','PLA','Reingresos - Editar','A'),
 ('535','PLA','Reingresos - Borrar','A'),
 ('536','PLA','Reingresos - Consultar','A'),
 ('537','PLA','Bajas - Nueva','A'),
 ('538','PLA','Bajas - Editar','A'),
 ('539','PLA','Bajas - Borrar','A'),
 ('540','PLA','Bajas - Vista Previa','A'),
 ('541','PLA','Indemnizaciones - Nueva','A'),
 ('542','PLA','Indemnizaciones - Editar','A'),
 ('543','PLA','Indemnizaciones - Borrar','A'),
 ('544','PLA','Indemnizaciones - Vista Previa','A'),
 ('545','PLA','Traslados - Nuevo','A'),
 ('546','PLA','Traslados - Editar','A'),
 ('547','PLA','Traslados - Borrar','A'),
 ('548','PLA','Traslados - Vista Previa','A'),
 ('549','PLA','Aumentos Salariales - Nuevo','A'),
 ('550','PLA','Aumentos Salariales - Editar','A'),
 ('551','PLA','Aumentos Salariales - Borrar','A'),
 ('552','PLA','Aumentos Salariales - Vista Previa','A'),
 ('553','PLA','Capacitaciones - Nueva','A'),
 ('554','PLA','Capacitaciones - Editar','A'),
 ('555','PLA','Capacitaciones - Borrar','A'),
 ('556','PLA','Capacitaciones - Vista Previa','A'),
 ('557','PLA','Entrega de Implementos - Nueva','A'),
 ('558','PLA','Entrega de Implementos - Editar','A'),
 ('559','PLA','Entrega de Implementos - Borrar','A'),
 ('560','PLA','Entrega de Implementos - Vista Previa','A'),
 ('561','PLA','Planillas Quincenales','A'),
 ('562','PLA','Planillas Mensuales','A'),
 ('563','PLA','Planillas Catorcenales','A'),
 ('564','PLA','Planillas de Bono','A'),
 ('565','PLA','Fichero - Configuraciones Generales','A'),
 ('566','PLA','Fichero - Configuracion de Bonos','A'),
 ('567','PLA','Fichero - Acciones Disciplinarias','A'),
 ('568','PLA','Fichero - Renta Quincenal','A'),
 ('569','PLA','Fichero - Renta Mensual','A'),
 ('570','PLA','Fichero - Renta Catorcenal','A'),
 ('571','PLA','Fichero - Descuentos','A'),
 ('572','PLA','Fichero - Otros Salarios','A'),
 ('573','PLA','Fichero - Tipos de Incapacidad','A'),
 ('574','PLA','Fichero - Aguinaldo','A'),
 ('575','PLA','Fichero - AFP','A'),
 ('576','PLA','Fichero - Departamentos','A'),
 ('577','PLA','Fichero - Cargos','A'),
 ('578','PLA','Fichero - Empleados','A'),
 ('579','PLA','Fichero - Tipos de Reingreso','A'),
 ('580','PLA','Fichero - Tipos de Baja','A'),
 ('581','PLA','Fichero - Tipos de Capacitacion','A'),
 ('582','PLA','Fichero - Campos Extra de Empleados','A'),
 ('583','PLA','Fichero - Sucursales','A'),
 ('584','PLA','Reporte - Acciones de Personal','A'),
 ('585','PLA','Reporte - Descuentos Ingresados','A'),
 ('586','PLA','Reporte - Descuentos Aplicados','A'),
 ('587','PLA','Reporte - Estado de Cuenta','A'),
 ('588','PLA','Reporte - Otros Salarios','A'),
 ('589','PLA','Reporte - Horas Extras','A'),
 ('590','PLA','Reporte - Bonificaciones','A'),
 ('591','PLA','Reporte - ISSS','A'),
 ('592','PLA','Reporte - AFP','A'),
 ('593','PLA','Reporte - Empleados','A'),
 ('594','PLA','Seguridad - Usuarios','A'),
 ('595','PLA','Seguridad - Perfiles','A'),
 ('596','PLA','Seguridad - Acceso de Usuarios','A'),
 ('597','PLA','Seguridad - Acceso de Perfiles','A'),
 ('598','PLA','Constancias - Nueva','A'),
 ('599','PLA','Constancias - Editar','A'),
 ('600','PLA','Constancias - Borrar','A'),
 ('601','PLA','Constancias - Vista Previa','A'),
 ('602','PLA','Recalculo de Renta - Junio','A'),
 ('603','PLA','Recalculo de Renta - Diciembre','A'),
 ('604','PLA','Rentas de Terceros - Nueva','A'),
 ('605','PLA','Rentas de Terceros - Borrar','A'),
 ('606','PLA','Planillas Personalizadas','A'),
 ('607','PLA','Planillas de Aguinaldo','A'),
 ('608','PLA','Reporte - Fianzas','A'),
 ('609','PLA','Fichero - Proyectos','A'),
 ('610','PLA','Fichero - Dias Festivos','A'),
 ('611','PLA','Fichero - Servidor de Correo','A'),
 ('612','PLA','Reporte - Cartas de Renta','A'),
 ('613','PLA','Otros Salarios - Editar / Reporte Ingresos y Descuentos','A'),
 ('614','PLA','Reporte - Recalculo','A'),
 ('615','PLA','Fichero - Horarios','A'),
 ('616','PLA','Planillas - Borrar / Reporte Vacaciones','A'),
 ('617','PLA','Reporte - Otros Aguinaldos','A'),
 ('618','PLA','Reporte - Reingresos','A'),
 ('619','PLA','Reporte - Bajas','A'),
 ('620','PLA','Reporte - Traslados','A'),
 ('621','PLA','Reporte - Constancias','A'),
 ('622','PLA','Reporte - Incapacidades','A'),
 ('623','PLA','Reporte - Indemnizaciones','A'),
 ('624','PLA','Fichero - Documentos Anexos','A'),
 ('625','PLA','Reporte - FSV','A'),
 ('626','PLA','Seguridad - Acceso a Empresas','A'),
 ('627','PLA','Reporte - Valnoro Salariales','A'),
 ('628','PLA','Reporte - Retenciones por Servicios Profesionales','A'),
 ('629','PLA','Implementos Laborales (fichero y reporte)','A'),
 ('630','PLA','Reporte - Endeudamiento','A'),
 ('631','PLA','Herramientas - Envio de Constancias de Renta','A'),
 ('632','PLA','Fichero - Parentescos','A'),
 ('633','PLA','Informe F910','A'),
 ('634','PLA','Fichero - Niveles Educativos','A'),
 ('635','PLA','Fichero - Idiomas','A'),
 ('666','PLA','Planillas - Reactivar','A'),
 ('667','PLA','Planillas - Historial','A'),
 ('668','PLA','Vacaciones - Editar Total Devengado','A'),
 ('PLA900','PLA','Planillas de Indemnizacion Anuales','A');

INSERT INTO far_usuarios_perfiles_opciones (id_perfil_usuario, id_opcion)
 SELECT 1, id_opcion FROM far_opciones WHERE id_aplicacion = 'PLA';
INSERT INTO far_usuario_opciones (id_usuario, id_opcion)
 SELECT 'admin', id_opcion FROM far_opciones WHERE id_aplicacion = 'PLA';

-- ---------------------------------------------------------------------------
-- Company configuration (one row per company). Percentages are percent values
-- (3 = 3 %). ISSS: 3 % employee, 7.5 % employer, salary cap 1,000.00 a month.
-- Minimum wage (commerce/services, from June 2025) 408.80; aguinaldo exempt from
-- renta up to 2 minimum wages; severance salary cap 4 minimum wages.
-- fecha_aguinaldo is appended to a year: '/12/12' = 12 December.
-- calculo_*: 'FI' = from the hire date, 'FC' = from the contract date.
-- ---------------------------------------------------------------------------
INSERT INTO per_configuraciones (
  id_empresa, directorio_raiz, tipo_establecimiento, fichero_empleados,
  es_salario_variable, tipo_calculo_dias,
  descuento_isss, descuento_isss_patronal, tope_isss,
  insaforp_porcentaje, tope_insaforp,
  vacaciones_dias, vacaciones_porcentaje, vacaciones_pagar_dias_laborados, sumar_vacacion,
  tope_aguinaldo, fecha_aguinaldo, id_tabla_renta_aguinaldo, id_tabla_renta_vacacion,
  tope_indemnizacion, salario_minimo_vigente,
  valor_horas_extras, valor_horas_extras_nocturnas, valor_horas_nocturnas, valor_dias_festivos,
  porcentaje_fianza, tope_fianza, cuota_cooperativa, transporte,
  calculo_vacaciones, calculo_vacacion_proporcional, calculo_indemnizacion, calculo_aguinaldo_proporcional,
  hacer_recalculo_ultima_planilla_mes, bloquear_fichero_empleados_edicion_salarios_departamentos,
  reporte_contrato, carnet_jrxml,
  no_patronal, codigo_bac, numero_afiliacion_fsv,
  nombre_patrono, nombre_patrono_comercial, representante_legal, domicilio_patrono, nacionalidad_patrono,
  departamento_patrono, telefono)
VALUES
 (1, '/tmp/planillas/', 'Establecimiento', 'CatalogoEmpleadosAdmon',
  'No', 1,
  3.00, 7.50, 1000.00,
  1.00, 1000.00,
  15, 30.00, 0, 0,
  817.60, '/12/12', 2, NULL,
  1635.20, 408.80,
  2.00, 2.50, 0.25, 2.00,
  0, 0, 0, 0,
  'FI', 'FI', 'FI', 'FI',
  0, 0,
  'contratoLaboral', 'carnetFrente;carnetReverso',
  '', '', '',
  'Empresa A, S.A. de C.V.', 'Empresa A', 'Representante Legal', 'San Salvador', 'Salvadoreña',
  'San Salvador', ''),
 (2, '/tmp/planillas/', 'Establecimiento', 'CatalogoEmpleadosAdmon',
  'No', 1,
  3.00, 7.50, 1000.00,
  1.00, 1000.00,
  15, 30.00, 0, 0,
  817.60, '/12/12', 2, NULL,
  1635.20, 408.80,
  2.00, 2.50, 0.25, 2.00,
  0, 0, 0, 0,
  'FI', 'FI', 'FI', 'FI',
  0, 0,
  'contratoLaboral', 'carnetFrente;carnetReverso',
  '', '', '',
  'Empresa B, S.A. de C.V.', 'Empresa B', 'Representante Legal', 'San Salvador', 'Salvadoreña',
  'San Salvador', '');
-- Letterhead (ISR letters and their mailing): a blank 572x80 placeholder JPEG; Configuraciones replaces it.
UPDATE per_configuraciones SET membrete_alto = X'FFD8FFE000104A46494600010200000100010000FFDB004300080606070605080707070909080A0C140D0C0B0B0C1912130F141D1A1F1E1D1A1C1C20242E2720222C231C1C2837292C30313434341F27393D38323C2E333432FFDB0043010909090C0B0C180D0D1832211C213232323232323232323232323232323232323232323232323232323232323232323232323232323232323232323232323232FFC00011080050023C03012200021101031101FFC4001F0000010501010101010100000000000000000102030405060708090A0BFFC400B5100002010303020403050504040000017D01020300041105122131410613516107227114328191A1082342B1C11552D1F02433627282090A161718191A25262728292A3435363738393A434445464748494A535455565758595A636465666768696A737475767778797A838485868788898A92939495969798999AA2A3A4A5A6A7A8A9AAB2B3B4B5B6B7B8B9BAC2C3C4C5C6C7C8C9CAD2D3D4D5D6D7D8D9DAE1E2E3E4E5E6E7E8E9EAF1F2F3F4F5F6F7F8F9FAFFC4001F0100030101010101010101010000000000000102030405060708090A0BFFC400B51100020102040403040705040400010277000102031104052131061241510761711322328108144291A1B1C109233352F0156272D10A162434E125F11718191A262728292A35363738393A434445464748494A535455565758595A636465666768696A737475767778797A82838485868788898A92939495969798999AA2A3A4A5A6A7A8A9AAB2B3B4B5B6B7B8B9BAC2C3C4C5C6C7C8C9CAD2D3D4D5D6D7D8D9DAE2E3E4E5E6E7E8E9EAF2F3F4F5F6F7F8F9FAFFDA000C03010002110311003F00F7FA28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2800A28A2803FFFD9';

-- Reports chosen per company by code (GeneralTools.getReporteRRHH).
INSERT INTO per_empresas_reportes (id_empresa, codigo_reporte, nombre_reporte) VALUES
 (1,'APDET','accionPersonal'), (1,'INCDET','incapacidad'), (1,'VACDET','vacacion'),
 (1,'TRASDET','traslado'), (1,'ORDDES','ordenDescuento'), (1,'CONTRATLAB','contratoLaboral'),
 (1,'CONTSUB1','contratoSubsidiario'),
 (2,'APDET','accionPersonal'), (2,'INCDET','incapacidad'), (2,'VACDET','vacacion'),
 (2,'TRASDET','traslado'), (2,'ORDDES','ordenDescuento'), (2,'CONTRATLAB','contratoLaboral'),
 (2,'CONTSUB1','contratoSubsidiario');

-- ---------------------------------------------------------------------------
-- Payroll types. Ids are fixed by the code: 1 quincenal (16-day cap), 2 mensual,
-- 3 catorcenal (14 days), 5 aguinaldo (hidden from employee combos), 6 personalizada
-- (days = period length), 10 trafico (fortnights, menu 'Planillas de Trafico'); 4 would get no payroll
-- editor, so bonificaciones is 8. clasificacion SAL/BON/AGU/TRA/IMZ, periodicidad
-- QUI/MEN/ANU/CAT/PER. id_tabla_renta: 1 quincenal, 2 mensual, 3 catorcenal
-- (4 = June recalculation and 5 = December recalculation are chosen by the code).
-- asistencia_conf_*: 'D' = days, 'H' = hours (other values need horas del dia).
-- ---------------------------------------------------------------------------
INSERT INTO per_tipo_planillas (id_tipo_planilla, nombre_tipo_planilla, clasificacion, periodicidad, id_tabla_renta, activo,
  boton_archivo_afp, boton_archivo_isss, boton_asistencia,
  asistencia_conf_dias, asistencia_conf_nocturnidad, asistencia_conf_he_diurnas, asistencia_conf_he_nocturnas, asistencia_conf_dias_festivos) VALUES
 (1, 'Planilla Quincenal',            'SAL', 'QUI', 1, 'A', 1, 1, 1, 'D','H','H','H','D'),
 (2, 'Planilla Mensual',              'SAL', 'MEN', 2, 'A', 1, 1, 1, 'D','H','H','H','D'),
 (3, 'Planilla Catorcenal',           'SAL', 'CAT', 3, 'A', 1, 1, 1, 'D','H','H','H','D'),
 (8, 'Planilla de Bonificaciones',    'BON', 'PER', 2, 'A', 1, 1, 0, 'D','H','H','H','D'),
 (5, 'Planilla de Aguinaldo',         'AGU', 'ANU', 2, 'A', 0, 0, 0, 'D','H','H','H','D'),
 (6, 'Planilla Personalizada',        'SAL', 'PER', 2, 'A', 1, 1, 1, 'D','H','H','H','D'),
 (7, 'Planilla de Indemnizacion Anual','IMZ','ANU', 2, 'A', 0, 0, 0, 'D','H','H','H','D'),
 (10, 'Planilla de Trafico',          'SAL', 'TRA', 1, 'A', 1, 1, 1, 'D','H','H','H','D');

-- One report per payroll type ('PN' = general report grouped by department).
INSERT INTO per_tipo_planillas_reportes (id_tipo_planilla_reporte, id_tipo_planilla, nombre_reporte, nombre_jrxml, codigo_reporte, formato, estado, activo) VALUES
 (1, 1, 'Planilla General', 'planillaGeneral', 'PN', 'Vista', 'A', 'A'),
 (2, 2, 'Planilla General', 'planillaGeneral', 'PN', 'Vista', 'A', 'A'),
 (3, 3, 'Planilla General', 'planillaGeneral', 'PN', 'Vista', 'A', 'A'),
 (8, 8, 'Planilla General', 'planillaGeneral', 'PN', 'Vista', 'A', 'A'),
 (5, 5, 'Planilla General', 'planillaGeneral', 'PN', 'Vista', 'A', 'A'),
 (6, 6, 'Planilla General', 'planillaGeneral', 'PN', 'Vista', 'A', 'A'),
 (7, 7, 'Planilla General', 'planillaGeneral', 'PN', 'Vista', 'A', 'A'),
 (10, 10, 'Planilla General', 'planillaGeneral', 'PN', 'Vista', 'A', 'A');
INSERT INTO per_tipo_planillas_reportes_rel (id_tipo_planilla, id_tipo_planilla_reporte, orden) VALUES
 (1,1,1), (2,2,1), (3,3,1), (5,5,1), (6,6,1), (7,7,1), (8,8,1), (10,10,1);

-- ---------------------------------------------------------------------------
-- Income tax withholding (renta), El Salvador tables in force since 2011.
-- Tax = renta_valor + (income - exceso) * porcentaje / 100 for the row whose
-- range holds the income. 1 quincenal, 2 mensual, 3 catorcenal (no official
-- table: the quincenal one is used), 4 recalculo junio (semestral),
-- 5 recalculo diciembre (anual).
-- ---------------------------------------------------------------------------
INSERT INTO per_calculos_renta (id_tabla_renta, rango_inicial, rango_final, porcentaje, exceso, renta_valor) VALUES
 (1,     0.00,    236.00,  0.00,     0.00,    0.00),
 (1,   236.01,    447.62, 10.00,   236.00,    8.83),
 (1,   447.63,   1019.05, 20.00,   447.62,   30.00),
 (1,  1019.06, 999999999.99, 30.00, 1019.05, 144.28),
 (2,     0.00,    472.00,  0.00,     0.00,    0.00),
 (2,   472.01,    895.24, 10.00,   472.00,   17.67),
 (2,   895.25,   2038.10, 20.00,   895.24,   60.00),
 (2,  2038.11, 999999999.99, 30.00, 2038.10, 288.57),
 (3,     0.00,    236.00,  0.00,     0.00,    0.00),
 (3,   236.01,    447.62, 10.00,   236.00,    8.83),
 (3,   447.63,   1019.05, 20.00,   447.62,   30.00),
 (3,  1019.06, 999999999.99, 30.00, 1019.05, 144.28),
 (4,     0.00,   2832.00,  0.00,     0.00,    0.00),
 (4,  2832.01,   5371.44, 10.00,  2832.00,  106.06),
 (4,  5371.45,  12228.60, 20.00,  5371.44,  360.00),
 (4, 12228.61, 999999999.99, 30.00, 12228.60, 1731.42),
 (5,     0.00,   5664.00,  0.00,     0.00,    0.00),
 (5,  5664.01,  10742.86, 10.00,  5664.00,  212.12),
 (5, 10742.87,  24457.14, 20.00, 10742.86,  720.00),
 (5, 24457.15, 999999999.99, 30.00, 24457.14, 3462.86);

-- Pension funds: 7.25 % employee, 8.75 % employer; limite_descuento = monthly
-- salary cap for the contribution (halved by the code for the first fortnight).
INSERT INTO per_afps (id_afp, nombre_afp, porcentaje, porcentaje_patronal, limite_descuento, activo) VALUES
 (1, 'AFP CRECER', 7.25, 8.75, 7045.06, 'A'),
 (2, 'AFP CONFIA', 7.25, 8.75, 7045.06, 'A');

-- Which legal deductions apply to an employee.
INSERT INTO per_tipo_descuentos_ley (id_tipo_descuento, nombre, aplica_isss, aplica_afp, aplica_renta_tabla, aplica_renta_serv_pro) VALUES
 (1, 'Asalariado (ISSS, AFP y renta)', 1, 1, 1, 0),
 (2, 'Servicios profesionales (renta 10 %)', 0, 0, 0, 1);

-- Aguinaldo days by years of service (Codigo de Trabajo art. 198):
-- under 1 year proportional, 1-3 years 15 days, 3-10 years 19 days, 10+ years 21 days.
-- A row applies when desde <= years < hasta.
INSERT INTO per_quavovio (desde, hasta, dias, proporcional) VALUES
 ( 0,   1, 15, 'Si'),
 ( 1,   3, 15, 'No'),
 ( 3,  10, 19, 'No'),
 (10, 100, 21, 'No');

-- Sick-leave classes: the employer pays the first 3 days at 75 %, then ISSS.
INSERT INTO per_tordevio_tipos_clasificaciones (id_clasificacion, nombre_clasificacion, dias_pago_isss, porcentaje_pago_empresa, porcentaje_pago_empresa_posterior) VALUES
 (1, 'Enfermedad comun', 3, 75, 0),
 (2, 'Maternidad', 0, 0, 0),
 (3, 'Riesgo profesional', 0, 0, 0);
INSERT INTO per_tordevio_tipos (id_tipo_incapacidad, nombre_tipo_incapacidad, id_clasificacion, activo) VALUES
 (1, 'Enfermedad comun', 1, 'A'),
 (2, 'Maternidad', 2, 'A'),
 (3, 'Accidente de trabajo', 3, 'A');

-- Severance types; the id is per_taltavio.por_despido as taltavioNuevo stores it.
INSERT INTO per_taltavio_tipos (id_tipo_indemnizacion, nombre_tipo_indemnizacion) VALUES
 ('Si', 'Por Despido'),
 ('No', 'Por Liquidacion Pasivo Laboral'),
 ('Rt', 'Por Retiro Voluntario');

-- Employee status (per_empleados_admon.activo): 1 active, 2 inactive.
INSERT INTO per_estado_empleados (id_estado, nombre_estado) VALUES
 (1, 'Activo'),
 (2, 'Inactivo');

-- ---------------------------------------------------------------------------
-- Catalog basics the employee screen needs (its INSERT takes the ids of the
-- department, project, schedule and bonus type combos unquoted, so each needs a row).
-- ---------------------------------------------------------------------------
INSERT INTO per_clase_empleados (id_clase_empleado, nombre_clase_empleado, id_empresa, id_clase_empleado_padre, activo) VALUES
 (1, 'Gerencia General', 1, 0, 'A'),
 (2, 'Gerencia General', 2, 0, 'A');
-- The organigram looks for THE department whose parent is 0: keep one root, the one of
-- the company whose data lives in this database.
UPDATE per_clase_empleados c JOIN per_empresas e ON e.id_empresa = c.id_empresa
   SET c.id_clase_empleado_padre = NULL
 WHERE SUBSTRING_INDEX(e.conexion, '/', -1) <> DATABASE();

-- Tax-office classes of a department's cost (the department dialogs need one of each;
-- the catalog shows 5 / 3 / 8 = 'No aplica' for a department that has none).
INSERT INTO far_sectores (id_sector, codigo, descripcion, estado) VALUES
 (1, '1', 'Industria', 'A'), (2, '2', 'Comercio', 'A'), (3, '3', 'Agropecuaria', 'A'),
 (4, '4', 'Servicios, profesiones, artes y oficios', 'A'), (5, '5', 'No aplica', 'A');
INSERT INTO far_clasificacion (id_clasificacion, codigo, descripcion, estado) VALUES
 (1, '1', 'Costo', 'A'), (2, '2', 'Gasto', 'A'), (3, '3', 'No aplica', 'A');
INSERT INTO far_tipo_gasto_costo (id_tipo_gasto, codigo, descripcion, estado) VALUES
 (1, '1', 'Gastos de venta', 'A'), (2, '2', 'Gastos de administracion', 'A'),
 (3, '3', 'Gastos financieros', 'A'), (4, '4', 'Costo de articulos importados', 'A'),
 (5, '5', 'Costo de articulos locales', 'A'), (6, '6', 'Costos indirectos de fabricacion', 'A'),
 (7, '7', 'Mano de obra', 'A'), (8, '8', 'No aplica', 'A');

INSERT INTO per_cargos (id_cargo, nombre_cargo, funciones, activo) VALUES
 (1, 'Gerente General', '', 'A');

INSERT INTO per_proyectos (id_proyecto, nombre_proyecto, id_empresa, activo) VALUES
 (1, 'General', 1, 'A'),
 (2, 'General', 2, 'A');

INSERT INTO per_horarios (id_horario, nombre_horario, hora_inicio, periodo_inicio, hora_fin, periodo_fin,
  domingo, lunes, martes, miercoles, jueves, viernes, sabado, activo) VALUES
 (1, 'Lunes a Viernes 8:00 a 17:00', '08:00', 'am', '05:00', 'pm', 'No', 'Si', 'Si', 'Si', 'Si', 'Si', 'No', 'A');

-- Sales-bonus scheme of the bonus payroll (1-4 are client-specific schemes); 0 = none.
INSERT INTO per_bonificaciones_tipos (id_tipo_bonificacion, nombre_tipo_bonificacion) VALUES
 (0, 'No aplica');

-- Banks; id 0 = no bank (the employee screen stores 0 when none is chosen).
INSERT INTO far_bancos (id_banco, nombre_banco, activo) VALUES
 (0, 'Sin banco', 'A'),
 (1, 'Banco Agrícola', 'A'),
 (2, 'Banco Cuscatlán', 'A'),
 (3, 'Banco de América Central', 'A'),
 (4, 'Banco Davivienda', 'A');

-- Departments of El Salvador with their capital (id 0 = not given, hidden).
INSERT INTO far_departamentos (id_departamento, nombre_departamento, activo) VALUES
 (0, 'No definido', 'I'),
 (1, 'Ahuachapán', 'A'), (2, 'Santa Ana', 'A'), (3, 'Sonsonate', 'A'), (4, 'Chalatenango', 'A'),
 (5, 'La Libertad', 'A'), (6, 'San Salvador', 'A'), (7, 'Cuscatlán', 'A'), (8, 'La Paz', 'A'),
 (9, 'Cabañas', 'A'), (10, 'San Vicente', 'A'), (11, 'Usulután', 'A'), (12, 'San Miguel', 'A'),
 (13, 'Morazán', 'A'), (14, 'La Unión', 'A');
INSERT INTO far_departamentos_ciudades (id_ciudad, id_departamento, nombre_ciudad, activo) VALUES
 (0, 0, 'No definido', 'I'),
 (1, 1, 'Ahuachapán', 'A'), (2, 2, 'Santa Ana', 'A'), (3, 3, 'Sonsonate', 'A'), (4, 4, 'Chalatenango', 'A'),
 (5, 5, 'Santa Tecla', 'A'), (6, 6, 'San Salvador', 'A'), (7, 7, 'Cojutepeque', 'A'), (8, 8, 'Zacatecoluca', 'A'),
 (9, 9, 'Sensuntepeque', 'A'), (10, 10, 'San Vicente', 'A'), (11, 11, 'Usulután', 'A'), (12, 12, 'San Miguel', 'A'),
 (13, 13, 'San Francisco Gotera', 'A'), (14, 14, 'La Unión', 'A');

-- Columns offered by Listados > Empleados (list 7). nombre_db is a SELECT expression over
-- a = per_empleados_admon, d = per_clase_empleados, e = per_afps, g = per_cargos,
-- h = far_sucursales; nombre_jasper is its alias. The first three rows are pre-checked.
INSERT INTO far_listados (id_listado) VALUES (7);
INSERT INTO far_listados_detalle (id_listado, id_campo, orden, nombre_campo, nombre_jasper, ancho, formato, titulo, tipo_dato, nombre_db, order_by) VALUES
 (7, 1, 1, 'Codigo',        'codigo',        60,  '', 'Codigo',        'String', 'a.id_empleado AS codigo', 'a.id_empleado'),
 (7, 2, 2, 'Nombre',        'nombre',        220, '', 'Nombre',        'String', 'CONCAT(a.apellidos_empleado, '', '', a.nombre_empleado) AS nombre', 'a.apellidos_empleado'),
 (7, 3, 3, 'Cargo',         'cargo',         150, '', 'Cargo',         'String', 'g.nombre_cargo AS cargo', 'g.nombre_cargo'),
 (7, 4, 4, 'Departamento',  'departamento',  150, '', 'Departamento',  'String', 'd.nombre_clase_empleado AS departamento', 'd.nombre_clase_empleado'),
 (7, 5, 5, 'Sucursal',      'sucursal',      120, '', 'Sucursal',      'String', 'h.nombre_sucursal AS sucursal', 'h.nombre_sucursal'),
 (7, 6, 6, 'Fecha Ingreso', 'fecha_ingreso', 80,  '', 'Fecha Ingreso', 'String', 'DATE_FORMAT(a.fecha_ingreso, ''%d/%m/%Y'') AS fecha_ingreso', 'a.fecha_ingreso'),
 (7, 7, 7, 'Salario',       'salario',       80,  '#,##0.00', 'Salario', 'Double', 'CAST(a.salario AS DOUBLE) AS salario', 'a.salario'),
 (7, 8, 8, 'DUI',           'dui',           90,  '', 'DUI',           'String', 'a.dui AS dui', 'a.dui'),
 (7, 9, 9, 'NIT',           'nit',           110, '', 'NIT',           'String', 'a.nit AS nit', 'a.nit'),
 (7, 10, 10, 'AFP',         'afp',           90,  '', 'AFP',           'String', 'e.nombre_afp AS afp', 'e.nombre_afp');
