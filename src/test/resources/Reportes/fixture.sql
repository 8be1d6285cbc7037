DELETE FROM far_sucursales WHERE id_sucursal=9710;
DELETE FROM per_empleados_admon WHERE id_empleado IN ('RPT01','RPT02');
DELETE FROM per_acciones_disciplinarias WHERE id_accion_disciplinaria=9710;
DELETE FROM per_acciones_disciplinarias_empleados_admon WHERE correlativo BETWEEN 971001 AND 971009;
DELETE FROM per_vacaciones WHERE id_vacacion BETWEEN 971001 AND 971009;
DELETE FROM per_quavovio_otros WHERE id_aguinaldo BETWEEN 971001 AND 971009;
DELETE FROM per_altas WHERE id_alta BETWEEN 971001 AND 971009;
DELETE FROM per_bajas WHERE id_baja BETWEEN 971001 AND 971009;
DELETE FROM per_traslados_valnoro WHERE id_traslado_aumento BETWEEN 971001 AND 971009;
DELETE FROM per_constancias_sueldo WHERE id_constancia BETWEEN 971001 AND 971009;
DELETE FROM per_tordevio WHERE id_incapacidad BETWEEN 971001 AND 971009;
DELETE FROM per_tordevio_detalle WHERE id_incapacidad BETWEEN 971001 AND 971009;
DELETE FROM per_taltavio WHERE id_indemnizacion BETWEEN 971001 AND 971009;
DELETE FROM per_descuentos WHERE id_descuento IN (9710,9711);
DELETE FROM per_descuentos_aplicados_admon WHERE correlativo BETWEEN 971001 AND 971009;
DELETE FROM per_descuentos_empleado_admon_abonos WHERE id_abono BETWEEN 971001 AND 971009;
DELETE FROM per_descuentos_empleado_admon WHERE correlativo BETWEEN 971001 AND 971009;
DELETE FROM per_descuentos_aplicados_admon WHERE id_descuento_aplicado BETWEEN 971001 AND 971009;
DELETE FROM per_planillas WHERE id_planilla IN (9710,9711);
DELETE FROM per_planillas_admon WHERE id_planilla_admon BETWEEN 971001 AND 971009;
DELETE FROM per_bonos WHERE id_bono BETWEEN 971001 AND 971009;
DELETE FROM per_fianzas_aplicadas WHERE id_fianza BETWEEN 971001 AND 971009;
DELETE FROM per_planillas_bono WHERE id_planilla=9710;
DELETE FROM per_planillas_bono_empleados WHERE id_planilla=9710;
DELETE FROM per_implementos_laborales WHERE id_implemento_laboral=9710;
DELETE FROM per_entregas_implementos_laborales WHERE id_entrega BETWEEN 971001 AND 971009;
DELETE FROM per_entregas_implementos_laborales_detalle WHERE id_entrega BETWEEN 971001 AND 971009;
INSERT INTO far_sucursales (id_sucursal,nombre_sucursal,id_empresa,activo) VALUES (9710,'Sucursal RPT',1,'A');
INSERT INTO per_empleados_admon (id_empleado,nombre_empleado,apellidos_empleado,id_empresa,id_sucursal,activo,id_banco,id_tipo_planilla,id_clase_empleado,id_afp,id_tipo_descuento_ley,id_cargo,id_proyecto,id_departamento,id_ciudad,salario,n_isss,n_afp,nit,dui,email,fecha_ingreso) VALUES
 ('RPT01','Ana','Rpt Perez',1,9710,1,1,2,1,1,1,1,1,6,6,800,'111','222','0614-010190-101-1','01010101-1','rpt01@localhost','2030-01-05'),
 ('RPT02','Juan','Rpt Lopez',1,9710,1,2,2,1,1,2,1,1,6,6,600,'333','444','0614-020290-102-2','02020202-2','rpt02@localhost','2030-02-01');
INSERT INTO per_acciones_disciplinarias (id_accion_disciplinaria,nombre_accion_disciplinaria) VALUES (9710,'Amonestacion RPT');
INSERT INTO per_acciones_disciplinarias_empleados_admon (correlativo,activo,fecha_aplicacion,fecha_inicio,fecha_fin,id_accion_disciplinaria,id_empleado,id_empresa,id_sucursal,comentario) VALUES
 (971001,'A','2031-03-10','2031-03-10','2031-03-11',9710,'RPT01',1,9710,'llegada tarde'),(971002,'A','2031-04-05','2031-04-05','2031-04-05',9710,'RPT02',1,9710,''),(971003,'I','2031-04-06','2031-04-06','2031-04-06',9710,'RPT02',1,9710,'anulada');
INSERT INTO per_vacaciones (id_vacacion,activo,fecha_pago,fecha_inicio_vacacion,fecha_fin_vacacion,id_empleado,id_empresa,id_sucursal,dias_pagados,monto,isss,afp,renta,liquido,pagar_con) VALUES
 (971001,'A','2031-03-15','2031-03-16','2031-03-30','RPT01',1,9710,15,520,15.6,37.7,20,446.7,'PL'),(971002,'A','2031-05-15','2031-05-16','2031-05-30','RPT02',1,9710,15,390,0,0,39,351,'CH');
INSERT INTO per_quavovio_otros (id_aguinaldo,fecha,id_empleado,id_empresa,id_sucursal,monto,comentarios) VALUES (971001,'2031-12-10','RPT01',1,9710,50,'extra'),(971002,'2031-12-11','RPT02',1,9710,75,'extra');
INSERT INTO per_altas (id_alta,fecha,id_empleado,id_empresa,id_sucursal,comentarios) VALUES (971001,'2031-01-05','RPT01',1,9710,'ingreso'),(971002,'2031-02-01','RPT02',1,9710,'ingreso');
INSERT INTO per_bajas (id_baja,fecha,id_empleado,id_empresa,id_sucursal,comentarios) VALUES (971001,'2031-06-30','RPT02',1,9710,'renuncia');
INSERT INTO per_traslados_valnoro (id_traslado_aumento,fecha,es_traslado,id_empleado,id_empresa,id_sucursal_anterior,id_sucursal_nuevo,id_cargo_anterior,id_cargo_nuevo,salario_anterior,salario_nuevo) VALUES
 (971001,'2031-04-01','No','RPT01',1,9710,9710,1,1,800,900),(971002,'2031-05-01','Si','RPT02',1,1,9710,1,1,600,600);
INSERT INTO per_constancias_sueldo (id_constancia,fecha,id_empleado,id_empresa,dirigido_a,salario,isss,afp,renta) VALUES (971001,'2031-02-10','RPT01',1,'Banco Uno',800,24,58,50),(971002,'2031-02-11','RPT02',1,'Embajada',600,0,0,60);
INSERT INTO per_tordevio (id_incapacidad,activo,fecha_inicio,fecha_fin,id_empleado,id_empresa,id_sucursal,id_tipo_incapacidad) VALUES (971001,'A','2031-03-01','2031-03-03','RPT01',1,9710,1),(971002,'A','2031-04-10','2031-04-11','RPT02',1,9710,2);
INSERT INTO per_tordevio_detalle (id_incapacidad,fecha,aplica_pago_isss) VALUES (971001,'2031-03-01','No'),(971001,'2031-03-02','No'),(971001,'2031-03-03','No'),(971002,'2031-04-10','Si'),(971002,'2031-04-11','Si');
INSERT INTO per_taltavio (id_indemnizacion,activo,fecha_pago,fecha_inicio,fecha_fin,id_empleado,id_empresa,id_sucursal,monto,monto_vacacion,monto_aguinaldo,pago_renta) VALUES (971001,'A','2031-06-30','2030-02-01','2031-06-30','RPT02',1,9710,850,120,200,0);
INSERT INTO per_descuentos (id_descuento,nombre_descuento,activo) VALUES (9710,'Prestamo RPT','A'),(9711,'Cuota RPT','A');
INSERT INTO per_descuentos_empleado_admon (correlativo,activo,fecha_aplicacion,id_clase_descuento,id_empleado,id_empresa,id_sucursal,id_banco,cantidad,cuotas,monto_cuota,pagado,limite,referencia,numero_prestamo_fsv) VALUES
 (971001,'A','2031-01-10',9710,'RPT01',1,9710,1,600,6,100,'No','Si','P-1','FSV-1'),(971002,'A','2031-01-12',9711,'RPT02',1,9710,2,300,6,50,'No','No','C-1',NULL),(971003,'I','2031-01-15',9711,'RPT01',1,9710,1,120,2,60,'No','No','C-2',NULL);
INSERT INTO per_descuentos_empleado_admon_abonos (id_abono,correlativo,fecha_abono,monto_abono) VALUES (971001,971001,'2031-03-01',50);
INSERT INTO per_planillas (id_planilla,nombre_planilla,fecha_inicio,fecha_fin,estado,id_empresa,id_tipo_planilla) VALUES (9710,'Mensual Enero 2031 RPT','2031-01-01','2031-01-31','B',1,2),(9711,'Mensual Febrero 2031 RPT','2031-02-01','2031-02-28','B',1,2);
INSERT INTO per_planillas_admon (id_planilla_admon,id_planilla,id_tipo_planilla,id_empleado,id_empresa,id_sucursal,id_afp,total_ingresos_isss,total_ingresos_afp,isss,isss_patronal,afp,afp_patronal,renta,renta_serv_pro,descuentos,horas_extras,devengado_he,devengado) VALUES
 (971001,9710,2,'RPT01',1,9710,1,800,800,24,60,58,70,50,0,100,4,26.67,773.33),(971002,9711,2,'RPT01',1,9710,1,800,800,24,60,58,70,50,0,100,0,0,800),
 (971003,9710,2,'RPT02',1,9710,1,0,0,0,0,0,0,60,60,50,0,0,600),(971004,9711,2,'RPT02',1,9710,1,0,0,0,0,0,0,60,60,50,2,10,590);
INSERT INTO per_descuentos_aplicados_admon (id_descuento_aplicado,correlativo,id_empleado,id_planilla,id_planilla_admon,id_tipo_planilla,monto_cuota) VALUES
 (971001,971001,'RPT01',9710,971001,2,100),(971002,971001,'RPT01',9711,971002,2,100),(971003,971002,'RPT02',9710,971003,2,50),(971004,971002,'RPT02',9711,971004,2,50);
INSERT INTO per_bonos (id_bono,activo,fecha_aplicacion,id_empleado,id_empresa,id_sucursal,monto,comentario) VALUES (971001,'A','2031-02-15','RPT01',1,9710,150,'ventas'),(971002,'A','2031-03-15','RPT02',1,9710,80,'meta');
INSERT INTO per_fianzas_aplicadas (id_fianza,id_empleado,id_empresa,id_sucursal,id_planilla_pago,id_quincena,monto,id_tipo) VALUES (971001,'RPT01',1,9710,9710,'2031-01-31',10,'P'),(971002,'RPT01',1,9710,9711,'2031-02-28',10,'P');
INSERT INTO per_planillas_bono (id_planilla,nombre_planilla,fecha_inicio,fecha_fin,id_empresa) VALUES (9710,'Bono Enero 2031 RPT','2031-01-01','2031-01-31',1);
INSERT INTO per_planillas_bono_empleados (id_planilla,id_empleado,meta_venta,total_venta,bono_ventas,bono_galones,renta) VALUES (9710,'RPT01',1000,1500,100,20,12),(9710,'RPT02',1000,800,0,5,0);
INSERT INTO per_implementos_laborales (id_implemento_laboral,nombre_implemento_laboral) VALUES (9710,'Casco RPT');
INSERT INTO per_entregas_implementos_laborales (id_entrega,fecha_entrega,id_empleado,id_empresa,id_sucursal,tipo_entrega,estado) VALUES (971001,'2031-03-05','RPT01',1,9710,'EMP','A'),(971002,'2031-03-06','RPT02',1,9710,'EMP','A');
INSERT INTO per_entregas_implementos_laborales_detalle (id_entrega,id_implemento,cantidad) VALUES (971001,9710,2),(971002,9710,1);
