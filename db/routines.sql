-- Stored procedures and functions called by the payroll/HR program.
-- Load after schema.sql, with the mysql client:  mysql planillas < routines.sql
--
-- Conventions
--   * Parameters the program binds with setString are VARCHAR; the routines convert them.
--   * Dates arrive as 'yyyy/MM/dd' text (also accepted: 'yyyy-MM-dd'); months as 'yyyy/MM'.
--   * Payroll detail totals: the routines never rely on per_planillas_admon.total_* / liquido
--     being computed elsewhere.  When those columns are ordinary columns they are kept up to date
--     here for the rows these routines write; when they are generated columns they are left alone.
--   * No text literal needs more than plain ASCII, so the file loads the same under any client
--     character set.

SET NAMES latin1;

DELIMITER $$

-- =============================================================================================
-- FUNCTIONS
-- =============================================================================================

-- 'yyyy/MM/dd' or 'yyyy-MM-dd' text as a DATE; NULL for anything else.
DROP FUNCTION IF EXISTS planillasTextoAFecha $$
CREATE FUNCTION planillasTextoAFecha(p_fecha VARCHAR(20))
RETURNS DATE
DETERMINISTIC
NO SQL
RETURN IF(TRIM(p_fecha) REGEXP '^[0-9]{4}[-/][0-9]{1,2}[-/][0-9]{1,2}$',
          STR_TO_DATE(REPLACE(TRIM(p_fecha), '-', '/'), '%Y/%m/%d'), NULL) $$

-- ---------------------------------------------------------------------------------------------
-- planillasObtenerSaldoDescuento(correlativo)
-- Amount already paid on an employee discount/loan: manual and vacation payments
-- (per_descuentos_empleado_admon_abonos) plus the instalments applied in payrolls
-- (per_descuentos_aplicados_admon).  Callers show CANTIDAD - f() as the balance.
-- ---------------------------------------------------------------------------------------------
DROP FUNCTION IF EXISTS planillasObtenerSaldoDescuento $$
CREATE FUNCTION planillasObtenerSaldoDescuento(p_correlativo INT)
RETURNS DECIMAL(14,2)
NOT DETERMINISTIC
READS SQL DATA
BEGIN
  DECLARE v_abonos DECIMAL(14,2) DEFAULT 0;
  DECLARE v_cuotas DECIMAL(14,2) DEFAULT 0;

  SELECT IFNULL(SUM(a.monto_abono), 0) INTO v_abonos
    FROM per_descuentos_empleado_admon_abonos a
   WHERE a.correlativo = p_correlativo;

  SELECT IFNULL(SUM(d.monto_cuota), 0) INTO v_cuotas
    FROM per_descuentos_aplicados_admon d
   WHERE d.correlativo = p_correlativo;

  RETURN ROUND(v_abonos + v_cuotas, 2);
END $$

-- ---------------------------------------------------------------------------------------------
-- Month-to-date accumulations used by the payroll engine (PlanillaProcesosGenerales).
--
-- Which payrolls count: every payroll detail row of the employee whose payroll fecha_fin lies
-- in the window (all payroll kinds: salary, bonus, ...), plus vacations paid outside the payroll
-- (per_vacaciones.pagar_con <> 'PL', activo = 'A') whose fecha_pago lies in the window, exactly
-- like GeneralTools.getIngresosDescuentosDeLeyEmpleadoPorPeriodo.  The engine switches to its
-- "accumulated" ISSS branch when such vacations exist, so they have to be part of the totals.
-- The payroll being calculated is not counted: the engine deletes its rows
-- (EliminarPlanillaAdmon) before it runs the query that calls these functions.
--   3-argument forms: window = [first day of month, fechaFin of the payroll being calculated],
--                     so a later payroll of the same month never counts.
--   2-argument forms ('yyyy/MM'): the whole month.
-- ---------------------------------------------------------------------------------------------

DROP FUNCTION IF EXISTS planillasObtenerIngresoAcumulado $$
CREATE FUNCTION planillasObtenerIngresoAcumulado(p_id_empleado VARCHAR(50), p_mes VARCHAR(20))
RETURNS DECIMAL(14,2)
NOT DETERMINISTIC
READS SQL DATA
BEGIN
  DECLARE v_ini DATE;
  DECLARE v_fin DATE;
  DECLARE v_planillas DECIMAL(14,2) DEFAULT 0;
  DECLARE v_vacaciones DECIMAL(14,2) DEFAULT 0;

  SET v_ini = IF(LEFT(TRIM(p_mes), 7) REGEXP '^[0-9]{4}[-/][0-9]{2}$',
                   STR_TO_DATE(CONCAT(LEFT(REPLACE(TRIM(p_mes), '-', '/'), 7), '/01'), '%Y/%m/%d'), NULL);
  IF v_ini IS NULL THEN
    RETURN 0;
  END IF;
  SET v_fin = LAST_DAY(v_ini);

  SELECT IFNULL(SUM(a.total_ingresos), 0) INTO v_planillas
    FROM per_planillas_admon a
    JOIN per_planillas p ON p.id_planilla = a.id_planilla
   WHERE a.id_empleado = p_id_empleado
     AND p.fecha_fin >= v_ini
     AND p.fecha_fin <= v_fin;

  SELECT IFNULL(SUM(v.monto), 0) INTO v_vacaciones
    FROM per_vacaciones v
   WHERE v.id_empleado = p_id_empleado
     AND v.pagar_con <> 'PL'
     AND v.activo = 'A'
     AND v.fecha_pago >= v_ini
     AND v.fecha_pago <= v_fin;

  RETURN v_planillas + v_vacaciones;
END $$

DROP FUNCTION IF EXISTS planillasObtenerIngresosIsssAcumulado $$
CREATE FUNCTION planillasObtenerIngresosIsssAcumulado(p_id_empleado VARCHAR(50),
                                                      p_fecha_inicio VARCHAR(20),
                                                      p_fecha_fin VARCHAR(20))
RETURNS DECIMAL(14,2)
NOT DETERMINISTIC
READS SQL DATA
BEGIN
  DECLARE v_ini DATE;
  DECLARE v_fin DATE;
  DECLARE v_planillas DECIMAL(14,2) DEFAULT 0;
  DECLARE v_vacaciones DECIMAL(14,2) DEFAULT 0;

  SET v_ini = planillasTextoAFecha(p_fecha_inicio);
  SET v_fin = planillasTextoAFecha(p_fecha_fin);
  IF v_ini IS NULL OR v_fin IS NULL THEN
    RETURN 0;
  END IF;

  SELECT IFNULL(SUM(a.total_ingresos_isss), 0) INTO v_planillas
    FROM per_planillas_admon a
    JOIN per_planillas p ON p.id_planilla = a.id_planilla
   WHERE a.id_empleado = p_id_empleado
     AND p.fecha_fin >= v_ini
     AND p.fecha_fin <= v_fin;

  SELECT IFNULL(SUM(v.monto), 0) INTO v_vacaciones
    FROM per_vacaciones v
   WHERE v.id_empleado = p_id_empleado
     AND v.pagar_con <> 'PL'
     AND v.activo = 'A'
     AND v.fecha_pago >= v_ini
     AND v.fecha_pago <= v_fin;

  RETURN v_planillas + v_vacaciones;
END $$

DROP FUNCTION IF EXISTS planillasObtenerIsssAcumulado $$
CREATE FUNCTION planillasObtenerIsssAcumulado(p_id_empleado VARCHAR(50),
                                              p_fecha_inicio VARCHAR(20),
                                              p_fecha_fin VARCHAR(20))
RETURNS DECIMAL(14,2)
NOT DETERMINISTIC
READS SQL DATA
BEGIN
  DECLARE v_ini DATE;
  DECLARE v_fin DATE;
  DECLARE v_planillas DECIMAL(14,2) DEFAULT 0;
  DECLARE v_vacaciones DECIMAL(14,2) DEFAULT 0;

  SET v_ini = planillasTextoAFecha(p_fecha_inicio);
  SET v_fin = planillasTextoAFecha(p_fecha_fin);
  IF v_ini IS NULL OR v_fin IS NULL THEN
    RETURN 0;
  END IF;

  SELECT IFNULL(SUM(a.isss), 0) INTO v_planillas
    FROM per_planillas_admon a
    JOIN per_planillas p ON p.id_planilla = a.id_planilla
   WHERE a.id_empleado = p_id_empleado
     AND p.fecha_fin >= v_ini
     AND p.fecha_fin <= v_fin;

  SELECT IFNULL(SUM(v.isss), 0) INTO v_vacaciones
    FROM per_vacaciones v
   WHERE v.id_empleado = p_id_empleado
     AND v.pagar_con <> 'PL'
     AND v.activo = 'A'
     AND v.fecha_pago >= v_ini
     AND v.fecha_pago <= v_fin;

  RETURN v_planillas + v_vacaciones;
END $$

DROP FUNCTION IF EXISTS planillasObtenerAfpAcumulado $$
CREATE FUNCTION planillasObtenerAfpAcumulado(p_id_empleado VARCHAR(50),
                                             p_fecha_inicio VARCHAR(20),
                                             p_fecha_fin VARCHAR(20))
RETURNS DECIMAL(14,2)
NOT DETERMINISTIC
READS SQL DATA
BEGIN
  DECLARE v_ini DATE;
  DECLARE v_fin DATE;
  DECLARE v_planillas DECIMAL(14,2) DEFAULT 0;
  DECLARE v_vacaciones DECIMAL(14,2) DEFAULT 0;

  SET v_ini = planillasTextoAFecha(p_fecha_inicio);
  SET v_fin = planillasTextoAFecha(p_fecha_fin);
  IF v_ini IS NULL OR v_fin IS NULL THEN
    RETURN 0;
  END IF;

  SELECT IFNULL(SUM(a.afp), 0) INTO v_planillas
    FROM per_planillas_admon a
    JOIN per_planillas p ON p.id_planilla = a.id_planilla
   WHERE a.id_empleado = p_id_empleado
     AND p.fecha_fin >= v_ini
     AND p.fecha_fin <= v_fin;

  SELECT IFNULL(SUM(v.afp), 0) INTO v_vacaciones
    FROM per_vacaciones v
   WHERE v.id_empleado = p_id_empleado
     AND v.pagar_con <> 'PL'
     AND v.activo = 'A'
     AND v.fecha_pago >= v_ini
     AND v.fecha_pago <= v_fin;

  RETURN v_planillas + v_vacaciones;
END $$

DROP FUNCTION IF EXISTS planillasObtenerAfpPatronalAcumulado $$
CREATE FUNCTION planillasObtenerAfpPatronalAcumulado(p_id_empleado VARCHAR(50), p_mes VARCHAR(20))
RETURNS DECIMAL(14,2)
NOT DETERMINISTIC
READS SQL DATA
BEGIN
  DECLARE v_ini DATE;
  DECLARE v_fin DATE;
  DECLARE v_planillas DECIMAL(14,2) DEFAULT 0;
  DECLARE v_vacaciones DECIMAL(14,2) DEFAULT 0;

  SET v_ini = IF(LEFT(TRIM(p_mes), 7) REGEXP '^[0-9]{4}[-/][0-9]{2}$',
                   STR_TO_DATE(CONCAT(LEFT(REPLACE(TRIM(p_mes), '-', '/'), 7), '/01'), '%Y/%m/%d'), NULL);
  IF v_ini IS NULL THEN
    RETURN 0;
  END IF;
  SET v_fin = LAST_DAY(v_ini);

  SELECT IFNULL(SUM(a.afp_patronal), 0) INTO v_planillas
    FROM per_planillas_admon a
    JOIN per_planillas p ON p.id_planilla = a.id_planilla
   WHERE a.id_empleado = p_id_empleado
     AND p.fecha_fin >= v_ini
     AND p.fecha_fin <= v_fin;

  SELECT IFNULL(SUM(v.afp_patronal), 0) INTO v_vacaciones
    FROM per_vacaciones v
   WHERE v.id_empleado = p_id_empleado
     AND v.pagar_con <> 'PL'
     AND v.activo = 'A'
     AND v.fecha_pago >= v_ini
     AND v.fecha_pago <= v_fin;

  RETURN v_planillas + v_vacaciones;
END $$

-- ---------------------------------------------------------------------------------------------
-- obtenerSaldoFianza(id_empleado)
-- Bond (fianza) accumulated by the employee: sum of per_fianzas_aplicadas.monto.  Automatic
-- payroll deductions and manual "abonos" are positive, manual refunds are stored negative
-- (Personal/FianzaNuevoDescuento), so the plain sum is the balance, the same figure
-- Personal/FianzaAdministrador lists.  The engine compares it with per_configuraciones.tope_fianza.
-- ---------------------------------------------------------------------------------------------
DROP FUNCTION IF EXISTS obtenerSaldoFianza $$
CREATE FUNCTION obtenerSaldoFianza(p_id_empleado VARCHAR(50))
RETURNS DECIMAL(14,2)
NOT DETERMINISTIC
READS SQL DATA
BEGIN
  DECLARE v_saldo DECIMAL(14,2) DEFAULT 0;

  SELECT IFNULL(SUM(f.monto), 0) INTO v_saldo
    FROM per_fianzas_aplicadas f
   WHERE f.id_empleado = p_id_empleado;

  RETURN v_saldo;
END $$

-- ---------------------------------------------------------------------------------------------
-- planillasObtenerSalarioPromedioEmpleado(id_empleado, fechaFin, periodicidad)
-- Average monthly salary over the 6 months that end on fechaFin (base for aguinaldo, vacation
-- and indemnizacion when the employee is set to use the average).  Same window as
-- GeneralTools.obtenerSalarioPromedio: payrolls with fecha_fin >= fechaFin - 6 months and
-- <= fechaFin, aguinaldo payrolls (type 5 / classification AGU) and indemnizacion payrolls
-- excluded, vacation pay excluded.
--   earnings = ordinary pay (devengado, overtime, night hours, holidays) + other-salary items
--              (per_bonos_aplicados) whose bonus type has aplica_salario_promedio = 'Si'
--   months   = number of salary payrolls the employee appears in, divided by the payrolls per
--              month of the periodicity (QUI 2, MEN 1, CAT 30/14, SEM 30/7); for any other
--              periodicity, the number of distinct months with a payroll.
-- Returns NULL when there is nothing to average; the caller then keeps the current salary (it
-- also keeps the current salary whenever the average is lower).
-- ---------------------------------------------------------------------------------------------
DROP FUNCTION IF EXISTS planillasObtenerSalarioPromedioEmpleado $$
CREATE FUNCTION planillasObtenerSalarioPromedioEmpleado(p_id_empleado VARCHAR(50),
                                                        p_fecha_fin VARCHAR(20),
                                                        p_periodicidad VARCHAR(20))
RETURNS DECIMAL(14,2)
NOT DETERMINISTIC
READS SQL DATA
BEGIN
  DECLARE v_fin DATE;
  DECLARE v_ini DATE;
  DECLARE v_ordinario DECIMAL(14,2) DEFAULT 0;
  DECLARE v_bonos DECIMAL(14,2) DEFAULT 0;
  DECLARE v_planillas INT DEFAULT 0;
  DECLARE v_meses_distintos INT DEFAULT 0;
  DECLARE v_meses DECIMAL(14,6) DEFAULT 0;

  SET v_fin = planillasTextoAFecha(p_fecha_fin);
  IF v_fin IS NULL THEN
    RETURN NULL;
  END IF;
  SET v_ini = DATE_SUB(v_fin, INTERVAL 6 MONTH);

  -- Ordinary pay and number of salary payrolls in the window.
  SELECT IFNULL(SUM(IFNULL(a.devengado, 0) + IFNULL(a.devengado_he, 0) + IFNULL(a.devengado_hen, 0)
                  + IFNULL(a.devengado_horas_nocturnas, 0) + IFNULL(a.devengado_dias_festivos, 0)), 0),
         COUNT(DISTINCT CASE WHEN IFNULL(tp.clasificacion, 'SAL') NOT IN ('BON', 'AGU', 'IMZ')
                             THEN p.id_planilla END),
         COUNT(DISTINCT CASE WHEN IFNULL(tp.clasificacion, 'SAL') NOT IN ('BON', 'AGU', 'IMZ')
                             THEN DATE_FORMAT(p.fecha_fin, '%Y%m') END)
    INTO v_ordinario, v_planillas, v_meses_distintos
    FROM per_planillas_admon a
    JOIN per_planillas p ON p.id_planilla = a.id_planilla
    LEFT JOIN per_tipo_planillas tp ON tp.id_tipo_planilla = p.id_tipo_planilla
   WHERE a.id_empleado = p_id_empleado
     AND p.fecha_fin >= v_ini
     AND p.fecha_fin <= v_fin
     AND IFNULL(p.id_tipo_planilla, 0) <> 5
     AND IFNULL(tp.clasificacion, 'SAL') NOT IN ('AGU', 'IMZ');

  -- Other salaries of a type that counts for the average salary.
  SELECT IFNULL(SUM(ba.monto), 0) INTO v_bonos
    FROM per_bonos_aplicados ba
    JOIN per_bonos b ON b.id_bono = ba.id_bono
    JOIN per_tipos_bonos tb ON tb.id_tipo_bono = b.id_tipo_bono
    JOIN per_planillas p ON p.id_planilla = ba.id_planilla
    LEFT JOIN per_tipo_planillas tp ON tp.id_tipo_planilla = p.id_tipo_planilla
   WHERE b.id_empleado = p_id_empleado
     AND tb.aplica_salario_promedio = 'Si'
     AND p.fecha_fin >= v_ini
     AND p.fecha_fin <= v_fin
     AND IFNULL(p.id_tipo_planilla, 0) <> 5
     AND IFNULL(tp.clasificacion, 'SAL') NOT IN ('AGU', 'IMZ');

  SET v_meses = CASE UPPER(TRIM(IFNULL(p_periodicidad, '')))
                  WHEN 'QUI' THEN v_planillas / 2
                  WHEN 'MEN' THEN v_planillas
                  WHEN 'CAT' THEN v_planillas * 14 / 30
                  WHEN 'SEM' THEN v_planillas * 7 / 30
                  ELSE v_meses_distintos
                END;

  IF v_meses IS NULL OR v_meses <= 0 OR (v_ordinario + v_bonos) <= 0 THEN
    RETURN NULL;
  END IF;

  RETURN ROUND((v_ordinario + v_bonos) / v_meses, 2);
END $$

-- ---------------------------------------------------------------------------------------------
-- generarCodigoEmpleado()
-- Next employee code, proposed when the new-employee form opens.  Same idea as the inline
-- query of the other new-employee form in Ficheros/ (highest existing code + 1), but done on the
-- numeric tail of the codes so that prefixed and zero-padded codes work: 'BIT00061' -> 'BIT00062',
-- '327' -> '328', '006' -> '007'.  The code with the highest number gives the prefix and width.
-- With no employee at all (or only the '000' placeholder) the result is '001'.
-- A code already taken is skipped.
-- ---------------------------------------------------------------------------------------------
DROP FUNCTION IF EXISTS generarCodigoEmpleado $$
CREATE FUNCTION generarCodigoEmpleado()
RETURNS VARCHAR(50)
NOT DETERMINISTIC
READS SQL DATA
BEGIN
  DECLARE v_fin INT DEFAULT 0;
  DECLARE v_id VARCHAR(50);
  DECLARE v_i INT;
  DECLARE v_digitos VARCHAR(50);
  DECLARE v_num BIGINT UNSIGNED;
  DECLARE v_mejor_num BIGINT UNSIGNED DEFAULT 0;
  DECLARE v_mejor_prefijo VARCHAR(50) DEFAULT '';
  DECLARE v_mejor_ancho INT DEFAULT 3;
  DECLARE v_hay INT DEFAULT 0;
  DECLARE v_codigo VARCHAR(50);
  DECLARE v_existe INT DEFAULT 0;
  DECLARE cur CURSOR FOR
    SELECT TRIM(e.id_empleado) FROM per_empleados_admon e
     WHERE e.id_empleado IS NOT NULL AND TRIM(e.id_empleado) <> '';
  DECLARE CONTINUE HANDLER FOR NOT FOUND SET v_fin = 1;

  OPEN cur;
  leer: LOOP
    FETCH cur INTO v_id;
    IF v_fin = 1 THEN
      LEAVE leer;
    END IF;
    SET v_i = CHAR_LENGTH(v_id);
    WHILE v_i > 0 AND SUBSTRING(v_id, v_i, 1) IN ('0','1','2','3','4','5','6','7','8','9') DO
      SET v_i = v_i - 1;
    END WHILE;
    SET v_digitos = SUBSTRING(v_id, v_i + 1);
    IF v_digitos <> '' AND CHAR_LENGTH(v_digitos) <= 18 THEN
      SET v_num = CAST(v_digitos AS UNSIGNED);
      IF v_hay = 0 OR v_num > v_mejor_num
         OR (v_num = v_mejor_num AND CHAR_LENGTH(v_id) > CHAR_LENGTH(v_mejor_prefijo) + v_mejor_ancho) THEN
        SET v_hay = 1;
        SET v_mejor_num = v_num;
        SET v_mejor_prefijo = LEFT(v_id, v_i);
        SET v_mejor_ancho = CHAR_LENGTH(v_digitos);
      END IF;
    END IF;
  END LOOP;
  CLOSE cur;

  SET v_num = v_mejor_num;
  REPEAT
    SET v_num = v_num + 1;
    SET v_codigo = CONCAT(v_mejor_prefijo,
                          LPAD(v_num, GREATEST(v_mejor_ancho, CHAR_LENGTH(CAST(v_num AS CHAR))), '0'));
    SELECT COUNT(*) INTO v_existe FROM per_empleados_admon WHERE id_empleado = v_codigo;
  UNTIL v_existe = 0 END REPEAT;

  RETURN v_codigo;
END $$

-- ---------------------------------------------------------------------------------------------
-- convertirATexto(n)
-- Amount in Spanish words, currency style:
--   convertirATexto(1250.5) = 'MIL DOSCIENTOS CINCUENTA 50/100 Dolares (US).'
--   convertirATexto(21)     = 'VEINTIUNO 00/100 Dolares (US).'
-- Tools/GeneralTools.convertirDuiNitLetras strips '00/100 Dolares (US).' and lower-cases the
-- rest to spell DUI/NIT groups.  Words are written without accents (like 'Dolares').
-- Handles up to 999,999,999,999.99; negative amounts get 'MENOS '.
-- ---------------------------------------------------------------------------------------------
DROP FUNCTION IF EXISTS convertirATexto $$
CREATE FUNCTION convertirATexto(p_numero DECIMAL(20,2))
RETURNS VARCHAR(1000) CHARSET latin1
DETERMINISTIC
NO SQL
BEGIN
  DECLARE v_valor DECIMAL(20,2);
  DECLARE v_entero BIGINT;
  DECLARE v_centavos INT;
  DECLARE v_grupos VARCHAR(20);
  DECLARE v_k INT DEFAULT 0;
  DECLARE v_g INT;
  DECLARE v_c INT;
  DECLARE v_r INT;
  DECLARE v_d INT;
  DECLARE v_u INT;
  DECLARE v_apocope INT;
  DECLARE v_palabras VARCHAR(200);
  DECLARE v_parte VARCHAR(100);
  DECLARE v_g_milmillones INT;
  DECLARE v_g_millones INT;
  DECLARE v_texto VARCHAR(1000) DEFAULT '';

  IF p_numero IS NULL THEN
    RETURN NULL;
  END IF;

  SET v_valor = ABS(p_numero);
  SET v_entero = FLOOR(v_valor);
  SET v_centavos = ROUND((v_valor - v_entero) * 100);
  IF v_entero > 999999999999 THEN
    RETURN CONCAT(CAST(v_entero AS CHAR), ' ', LPAD(v_centavos, 2, '0'), '/100 Dolares (US).');
  END IF;

  -- Four groups of three digits: thousands of millions, millions, thousands, units.
  SET v_grupos = LPAD(CAST(v_entero AS CHAR), 12, '0');
  SET v_g_milmillones = CAST(SUBSTRING(v_grupos, 1, 3) AS UNSIGNED);
  SET v_g_millones = CAST(SUBSTRING(v_grupos, 4, 3) AS UNSIGNED);

  WHILE v_k < 4 DO
    SET v_g = CAST(SUBSTRING(v_grupos, v_k * 3 + 1, 3) AS UNSIGNED);
    -- 'UN' instead of 'UNO' in front of MIL / MILLON(ES).
    SET v_apocope = IF(v_k < 3, 1, 0);
    SET v_palabras = '';

    IF v_g > 0 THEN
      SET v_c = v_g DIV 100;
      SET v_r = v_g MOD 100;
      IF v_c = 1 THEN
        SET v_palabras = IF(v_r = 0, 'CIEN', 'CIENTO');
      ELSEIF v_c > 1 THEN
        SET v_palabras = ELT(v_c - 1, 'DOSCIENTOS', 'TRESCIENTOS', 'CUATROCIENTOS', 'QUINIENTOS',
                             'SEISCIENTOS', 'SETECIENTOS', 'OCHOCIENTOS', 'NOVECIENTOS');
      END IF;
      IF v_r > 0 THEN
        IF v_r < 30 THEN
          SET v_parte = ELT(v_r, 'UNO', 'DOS', 'TRES', 'CUATRO', 'CINCO', 'SEIS', 'SIETE', 'OCHO',
                            'NUEVE', 'DIEZ', 'ONCE', 'DOCE', 'TRECE', 'CATORCE', 'QUINCE',
                            'DIECISEIS', 'DIECISIETE', 'DIECIOCHO', 'DIECINUEVE', 'VEINTE',
                            'VEINTIUNO', 'VEINTIDOS', 'VEINTITRES', 'VEINTICUATRO', 'VEINTICINCO',
                            'VEINTISEIS', 'VEINTISIETE', 'VEINTIOCHO', 'VEINTINUEVE');
          IF v_apocope = 1 AND v_r = 1 THEN SET v_parte = 'UN'; END IF;
          IF v_apocope = 1 AND v_r = 21 THEN SET v_parte = 'VEINTIUN'; END IF;
        ELSE
          SET v_d = v_r DIV 10;
          SET v_u = v_r MOD 10;
          SET v_parte = ELT(v_d - 2, 'TREINTA', 'CUARENTA', 'CINCUENTA', 'SESENTA', 'SETENTA',
                            'OCHENTA', 'NOVENTA');
          IF v_u > 0 THEN
            SET v_parte = CONCAT(v_parte, ' Y ',
                                 IF(v_apocope = 1 AND v_u = 1, 'UN',
                                    ELT(v_u, 'UNO', 'DOS', 'TRES', 'CUATRO', 'CINCO', 'SEIS',
                                        'SIETE', 'OCHO', 'NUEVE')));
          END IF;
        END IF;
        SET v_palabras = TRIM(CONCAT(v_palabras, ' ', v_parte));
      END IF;
    END IF;

    IF v_k = 0 THEN
      -- thousands of millions
      IF v_g = 1 THEN
        SET v_texto = 'MIL';
      ELSEIF v_g > 1 THEN
        SET v_texto = CONCAT(v_palabras, ' MIL');
      END IF;
      IF v_g > 0 AND v_g_millones = 0 THEN
        SET v_texto = CONCAT(v_texto, ' MILLONES');
      END IF;
    ELSEIF v_k = 1 THEN
      IF v_g = 1 AND v_g_milmillones = 0 THEN
        SET v_texto = 'UN MILLON';
      ELSEIF v_g > 0 THEN
        SET v_texto = TRIM(CONCAT(v_texto, ' ', v_palabras, ' MILLONES'));
      END IF;
    ELSEIF v_k = 2 THEN
      IF v_g = 1 THEN
        SET v_texto = TRIM(CONCAT(v_texto, ' MIL'));
      ELSEIF v_g > 1 THEN
        SET v_texto = TRIM(CONCAT(v_texto, ' ', v_palabras, ' MIL'));
      END IF;
    ELSE
      IF v_g > 0 THEN
        SET v_texto = TRIM(CONCAT(v_texto, ' ', v_palabras));
      END IF;
    END IF;

    SET v_k = v_k + 1;
  END WHILE;

  IF v_texto = '' THEN
    SET v_texto = 'CERO';
  END IF;
  IF p_numero < 0 THEN
    SET v_texto = CONCAT('MENOS ', v_texto);
  END IF;

  RETURN CONCAT(v_texto, ' ', LPAD(v_centavos, 2, '0'), '/100 Dolares (US).');
END $$


-- =============================================================================================
-- PROCEDURES
-- =============================================================================================

-- ---------------------------------------------------------------------------------------------
-- PLANILLAS_GENERAR_VACACIONES_PENDIENTES_PAGO()
-- Runs at every login (FrameSolriMex), so it only adds what is missing.
-- For every active employee (ACTIVO = 1, not the '000' placeholder) and every completed year of
-- service, it inserts the pending-vacation row per_vacaciones_pendientes_pago with the shape
-- EllaVex/beanPerVelmeFen.insert uses (id = max + 1, pagada = false, fecha_ingreso,
-- fecha_contrato, fecha_creacion) plus goce_sueldo = true (a normal paid vacation), forma_pago
-- 'PL' (the bean default), activo 'A', and salario_promedio NULL so that the pending list falls
-- back to the employee's "calcular aguinaldo promedio" setting.
--   service years start on the employee's fecha_ingreso, or on fecha_contrato when the company
--   is configured with per_configuraciones.calculo_vacaciones = 'FC' (the option
--   "En Base a Fecha de Contrato"; 'FI' or unset = fecha de ingreso);
--   year n covers [start + (n-1) years, start + n years - 1 day] and is completed when that last
--   day is before today; annio = year in which the service year starts.
-- A year is skipped when it is already there (a pending row of the employee with the same
-- fecha_inicio or covering the middle of the year, whatever its state) or when an active
-- vacation (per_vacaciones) already paid a period covering the middle of that year.
-- ---------------------------------------------------------------------------------------------
DROP PROCEDURE IF EXISTS PLANILLAS_GENERAR_VACACIONES_PENDIENTES_PAGO $$
CREATE PROCEDURE PLANILLAS_GENERAR_VACACIONES_PENDIENTES_PAGO()
MODIFIES SQL DATA
BEGIN
  DECLARE v_fin_cursor INT DEFAULT 0;
  DECLARE v_id_empleado VARCHAR(50);
  DECLARE v_fecha_ingreso DATE;
  DECLARE v_fecha_contrato DATE;
  DECLARE v_base DATE;
  DECLARE v_n INT;
  DECLARE v_ini DATE;
  DECLARE v_fin DATE;
  DECLARE v_medio DATE;
  DECLARE v_existe INT;
  DECLARE v_id INT;
  DECLARE v_hoy DATE DEFAULT CURDATE();
  DECLARE v_lock INT;
  DECLARE cur CURSOR FOR
    SELECT e.id_empleado, e.fecha_ingreso, e.fecha_contrato,
           CASE WHEN UPPER(TRIM(IFNULL(c.calculo_vacaciones, ''))) = 'FC'
                THEN IFNULL(e.fecha_contrato, e.fecha_ingreso)
                ELSE e.fecha_ingreso END
      FROM per_empleados_admon e
      LEFT JOIN per_configuraciones c ON c.id_empresa = e.id_empresa
     WHERE e.activo = 1
       AND e.id_empleado <> '000'
       AND e.fecha_ingreso IS NOT NULL;
  DECLARE CONTINUE HANDLER FOR NOT FOUND SET v_fin_cursor = 1;

  -- Two sessions logging in at the same moment must not both insert the same rows.
  SET v_lock = GET_LOCK(CONCAT(DATABASE(), '.PLANILLAS_GENERAR_VACACIONES_PENDIENTES_PAGO'), 30);

  -- Periods already there (pending rows in any state, active vacations), in an indexed copy:
  -- the tables themselves have no index on id_empleado and this runs at every login.
  DROP TEMPORARY TABLE IF EXISTS tmp_vacaciones_periodos;
  CREATE TEMPORARY TABLE tmp_vacaciones_periodos (
    id_empleado VARCHAR(50),
    fecha_inicio DATE,
    fecha_fin DATE,
    pendiente TINYINT,
    KEY (id_empleado)
  ) ENGINE=MEMORY;
  INSERT INTO tmp_vacaciones_periodos
  SELECT pp.id_empleado, pp.fecha_inicio, pp.fecha_fin, 1
    FROM per_vacaciones_pendientes_pago pp
   WHERE pp.id_empleado IS NOT NULL;
  INSERT INTO tmp_vacaciones_periodos
  SELECT v.id_empleado, v.fecha_inicio, v.fecha_fin, 0
    FROM per_vacaciones v
   WHERE v.id_empleado IS NOT NULL
     AND IFNULL(v.activo, 'A') = 'A';

  OPEN cur;
  empleados: LOOP
    FETCH cur INTO v_id_empleado, v_fecha_ingreso, v_fecha_contrato, v_base;
    IF v_fin_cursor = 1 THEN
      LEAVE empleados;
    END IF;

    SET v_n = 1;
    anios: LOOP
      IF v_base IS NULL OR v_n > 100 THEN
        LEAVE anios;
      END IF;
      SET v_ini = DATE_ADD(v_base, INTERVAL (v_n - 1) YEAR);
      SET v_fin = DATE_SUB(DATE_ADD(v_base, INTERVAL v_n YEAR), INTERVAL 1 DAY);
      IF v_fin >= v_hoy THEN
        LEAVE anios;
      END IF;
      SET v_medio = DATE_ADD(v_ini, INTERVAL DATEDIFF(v_fin, v_ini) DIV 2 DAY);

      SET v_existe = (SELECT COUNT(*) FROM tmp_vacaciones_periodos t
                       WHERE t.id_empleado = v_id_empleado
                         AND ((t.pendiente = 1 AND t.fecha_inicio = v_ini)
                              OR (t.fecha_inicio <= v_medio AND t.fecha_fin >= v_medio)));

      IF v_existe = 0 THEN
        SET v_id = (SELECT IFNULL(MAX(id_vacacion_pendiente_pago), 0) + 1
                      FROM per_vacaciones_pendientes_pago);
        INSERT INTO per_vacaciones_pendientes_pago
               (id_vacacion_pendiente_pago, id_empleado, annio, fecha_inicio, fecha_fin, pagada,
                fecha_ingreso, fecha_contrato, fecha_creacion, goce_sueldo, forma_pago, activo,
                salario_promedio)
        VALUES (v_id, v_id_empleado, YEAR(v_ini), v_ini, v_fin, FALSE,
                v_fecha_ingreso, v_fecha_contrato, NOW(), TRUE, 'PL', 'A',
                NULL);
      END IF;

      SET v_n = v_n + 1;
    END LOOP anios;
  END LOOP empleados;
  CLOSE cur;
  DROP TEMPORARY TABLE IF EXISTS tmp_vacaciones_periodos;

  IF v_lock = 1 THEN
    SET v_lock = RELEASE_LOCK(CONCAT(DATABASE(), '.PLANILLAS_GENERAR_VACACIONES_PENDIENTES_PAGO'));
  END IF;
END $$

-- ---------------------------------------------------------------------------------------------
-- PLANILLAS_CANCELAR_DESCUENTOS(correlativo)
-- Recomputes the paid flag of one employee discount after it is saved or after a manual
-- payment is added or deleted: PAGADO = 'Si' when the discount has a limit (LIMITE = 'Si') and
-- what was paid (planillasObtenerSaldoDescuento: payments + payroll instalments) reaches
-- CANTIDAD; otherwise 'No' (so deleting a payment re-opens the discount).
-- ---------------------------------------------------------------------------------------------
DROP PROCEDURE IF EXISTS PLANILLAS_CANCELAR_DESCUENTOS $$
CREATE PROCEDURE PLANILLAS_CANCELAR_DESCUENTOS(IN p_correlativo VARCHAR(20))
MODIFIES SQL DATA
BEGIN
  UPDATE per_descuentos_empleado_admon d
     SET d.pagado = CASE
                      WHEN d.limite = 'Si'
                       AND IFNULL(d.cantidad, 0) > 0
                       AND ROUND(IFNULL(d.cantidad, 0) - planillasObtenerSaldoDescuento(d.correlativo), 2) <= 0
                      THEN 'Si'
                      ELSE 'No'
                    END
   WHERE d.correlativo = TRIM(p_correlativo);
END $$

-- ---------------------------------------------------------------------------------------------
-- PLANILLAS_CANCELAR_DESCUENTOS_POR_VACACION(id_vacacion)
-- Same as PLANILLAS_CANCELAR_DESCUENTOS for every discount touched by the vacation: the ones
-- in per_vacaciones_descuentos and the ones with a payment row carrying the vacation id.  When
-- a vacation is edited the Java deletes and re-inserts those rows, so a discount removed from
-- the vacation is no longer linked to it; to cover that case every discount of the vacation's
-- employee is recomputed too (the flag is a pure function of the data, so this is harmless).
-- ---------------------------------------------------------------------------------------------
DROP PROCEDURE IF EXISTS PLANILLAS_CANCELAR_DESCUENTOS_POR_VACACION $$
CREATE PROCEDURE PLANILLAS_CANCELAR_DESCUENTOS_POR_VACACION(IN p_id_vacacion VARCHAR(20))
MODIFIES SQL DATA
BEGIN
  DECLARE v_id_empleado VARCHAR(50);

  SET v_id_empleado = (SELECT v.id_empleado FROM per_vacaciones v
                        WHERE v.id_vacacion = TRIM(p_id_vacacion) LIMIT 1);

  UPDATE per_descuentos_empleado_admon d
     SET d.pagado = CASE
                      WHEN d.limite = 'Si'
                       AND IFNULL(d.cantidad, 0) > 0
                       AND ROUND(IFNULL(d.cantidad, 0) - planillasObtenerSaldoDescuento(d.correlativo), 2) <= 0
                      THEN 'Si'
                      ELSE 'No'
                    END
   WHERE d.correlativo IN (SELECT vd.correlativo FROM per_vacaciones_descuentos vd
                            WHERE vd.id_vacacion = TRIM(p_id_vacacion))
      OR d.correlativo IN (SELECT ab.correlativo FROM per_descuentos_empleado_admon_abonos ab
                            WHERE ab.id_vacacion = TRIM(p_id_vacacion))
      OR (v_id_empleado IS NOT NULL AND d.id_empleado = v_id_empleado);
END $$

-- ---------------------------------------------------------------------------------------------
-- PLANILLAS_ALTAS_BAJAS(id_empleado)
-- Called after an alta (re-hire), a baja (termination) or an indemnizacion is deleted.  It
-- re-derives the employee status and contract date from what is left, using the same rules the
-- entry screens apply when they save:
--   ACTIVO: the latest remaining event decides - a baja (per_bajas.fecha) or a dismissal /
--           voluntary-retirement indemnizacion (per_taltavio, por_despido 'Si'/'Rt', not annulled,
--           at fecha_fin) gives 2 (inactive); an alta (per_altas.fecha) or no event at all gives
--           1 (active).  On the same date an alta wins.
--   FECHA_CONTRATO: the latest of fecha_ingreso, alta date + 1 day (altasNuevo), end of a
--           "liquidacion" indemnizacion + 1 day (per_taltavio por_despido 'No', taltavioNuevo) and
--           end of a closed indemnizacion payroll that paid the employee + 1 day
--           (PlanillasCreacion.actualizarFechasDeContrato).
-- An unknown employee id changes nothing.
-- ---------------------------------------------------------------------------------------------
DROP PROCEDURE IF EXISTS PLANILLAS_ALTAS_BAJAS $$
CREATE PROCEDURE PLANILLAS_ALTAS_BAJAS(IN p_id_empleado VARCHAR(50))
MODIFIES SQL DATA
proc: BEGIN
  DECLARE v_existe INT DEFAULT 0;
  DECLARE v_fecha_ingreso DATE;
  DECLARE v_ultimo CHAR(1);
  DECLARE v_alta DATE;
  DECLARE v_liquidacion DATE;
  DECLARE v_planilla DATE;
  DECLARE v_contrato DATE;

  SET v_existe = (SELECT COUNT(*) FROM per_empleados_admon WHERE id_empleado = p_id_empleado);
  IF v_existe = 0 THEN
    LEAVE proc;
  END IF;
  SET v_fecha_ingreso = (SELECT fecha_ingreso FROM per_empleados_admon
                          WHERE id_empleado = p_id_empleado LIMIT 1);

  SET v_ultimo = (SELECT ev.tipo
                    FROM (SELECT a.fecha AS fecha, 2 AS prioridad, 'A' AS tipo
                            FROM per_altas a
                           WHERE a.id_empleado = p_id_empleado AND a.fecha IS NOT NULL
                          UNION ALL
                          SELECT b.fecha, 1, 'B'
                            FROM per_bajas b
                           WHERE b.id_empleado = p_id_empleado AND b.fecha IS NOT NULL
                          UNION ALL
                          SELECT t.fecha_fin, 1, 'T'
                            FROM per_taltavio t
                           WHERE t.id_empleado = p_id_empleado
                             AND t.por_despido IN ('Si', 'Rt')
                             AND IFNULL(t.activo, 'A') <> 'I'
                             AND t.fecha_fin IS NOT NULL) ev
                   ORDER BY ev.fecha DESC, ev.prioridad DESC
                   LIMIT 1);

  SET v_alta = (SELECT DATE_ADD(MAX(a.fecha), INTERVAL 1 DAY) FROM per_altas a
                 WHERE a.id_empleado = p_id_empleado);
  SET v_liquidacion = (SELECT DATE_ADD(MAX(t.fecha_fin), INTERVAL 1 DAY) FROM per_taltavio t
                        WHERE t.id_empleado = p_id_empleado
                          AND IFNULL(t.por_despido, 'No') NOT IN ('Si', 'Rt')
                          AND IFNULL(t.activo, 'A') <> 'I');
  SET v_planilla = (SELECT DATE_ADD(MAX(p.fecha_fin), INTERVAL 1 DAY)
                      FROM per_planillas_admon pa
                      JOIN per_planillas p ON p.id_planilla = pa.id_planilla
                      LEFT JOIN per_tipo_planillas tp ON tp.id_tipo_planilla = p.id_tipo_planilla
                     WHERE pa.id_empleado = p_id_empleado
                       AND IFNULL(pa.indemnizacion, 0) > 0
                       AND p.estado = 'B'
                       AND (tp.clasificacion = 'IMZ' OR p.id_tipo_planilla = 100));

  SET v_contrato = GREATEST(IFNULL(v_fecha_ingreso, '1000-01-01'),
                            IFNULL(v_alta, '1000-01-01'),
                            IFNULL(v_liquidacion, '1000-01-01'),
                            IFNULL(v_planilla, '1000-01-01'));
  IF v_contrato = '1000-01-01' THEN
    SET v_contrato = NULL;
  END IF;

  UPDATE per_empleados_admon
     SET activo = IF(v_ultimo IN ('B', 'T'), 2, 1),
         fecha_contrato = IFNULL(v_contrato, fecha_contrato)
   WHERE id_empleado = p_id_empleado;
END $$

-- ---------------------------------------------------------------------------------------------
-- PLANILLAS_TRASLADOS(id_empleado)
-- Called after a transfer (Traslados) or a salary raise / company change (Valnoro) is saved or
-- deleted.  The Java itself never updates the employee, so this copies the employee's latest
-- remaining per_traslados_valnoro row (by fecha, then id) into per_empleados_admon:
-- ID_CLASE_EMPLEADO, ID_CARGO, ID_SUCURSAL from the *_NUEVO columns, SALARIO and SALARIO_COTIZA
-- from SALARIO_NUEVO / SALARIO_COTIZA_NUEVO, ID_EMPRESA from ID_EMPRESA_NUEVA.
-- It also refreshes the employee's day rows (per_planillas_admon_dias) in open payrolls
-- (estado 'A') of the employee's company that start on or after that date, since those rows
-- were generated with the old values; payrolls that contain the change date are left to the
-- attendance screen, which splits them in two.
-- When no row is left (the only one was deleted) the previous values are unknown and the
-- employee is left as it is.
-- ---------------------------------------------------------------------------------------------
DROP PROCEDURE IF EXISTS PLANILLAS_TRASLADOS $$
CREATE PROCEDURE PLANILLAS_TRASLADOS(IN p_id_empleado VARCHAR(50))
MODIFIES SQL DATA
proc: BEGIN
  DECLARE v_id INT;
  DECLARE v_fecha DATE;
  DECLARE v_clase INT;
  DECLARE v_cargo INT;
  DECLARE v_sucursal INT;
  DECLARE v_salario DECIMAL(14,2);
  DECLARE v_cotiza DECIMAL(14,2);
  DECLARE v_empresa INT;

  SET v_id = (SELECT t.id_traslado_aumento FROM per_traslados_valnoro t
               WHERE t.id_empleado = p_id_empleado
               ORDER BY t.fecha DESC, t.id_traslado_aumento DESC
               LIMIT 1);
  IF v_id IS NULL THEN
    LEAVE proc;
  END IF;

  SELECT t.fecha, t.id_clase_empleado_nuevo, t.id_cargo_nuevo, t.id_sucursal_nuevo,
         t.salario_nuevo, t.salario_cotiza_nuevo, t.id_empresa_nueva
    INTO v_fecha, v_clase, v_cargo, v_sucursal, v_salario, v_cotiza, v_empresa
    FROM per_traslados_valnoro t
   WHERE t.id_traslado_aumento = v_id;

  UPDATE per_empleados_admon e
     SET e.id_clase_empleado = IFNULL(v_clase, e.id_clase_empleado),
         e.id_cargo = IFNULL(v_cargo, e.id_cargo),
         e.id_sucursal = IFNULL(v_sucursal, e.id_sucursal),
         e.salario = IF(IFNULL(v_salario, 0) > 0, v_salario, e.salario),
         e.salario_cotiza = IFNULL(v_cotiza, e.salario_cotiza),
         e.id_empresa = IF(IFNULL(v_empresa, 0) > 0, v_empresa, e.id_empresa)
   WHERE e.id_empleado = p_id_empleado;

  IF v_fecha IS NOT NULL THEN
    UPDATE per_planillas_admon_dias d
      JOIN per_planillas p ON p.id_planilla = d.id_planilla
      JOIN per_empleados_admon e ON e.id_empleado = d.id_empleado
       SET d.id_clase_empleado = e.id_clase_empleado,
           d.id_cargo = e.id_cargo,
           d.id_sucursal = e.id_sucursal,
           d.salario = e.salario
     WHERE d.id_empleado = p_id_empleado
       AND IFNULL(p.estado, 'A') = 'A'
       AND p.fecha_inicio >= v_fecha
       AND p.id_empresa = e.id_empresa;
  END IF;
END $$

-- ---------------------------------------------------------------------------------------------
-- PLANILLAS_CALCULAR_DIAS_MOTORISTAS(id_planilla, id_empleado, fecha_inicio, fecha_fin)
-- Worked days of a driver (cargo 1000) for a payroll, from the trip records: a day counts when
-- the employee appears on at least one service (sitco_servicios, as motorista or cobrador) with
-- fecha_liquidacion on that day.  The Java deletes per_planillas_admon_det_mot of the payroll
-- first; this procedure
--   * writes one per_planillas_admon_det_mot row per worked day (8 hours, the standard day used
--     elsewhere, e.g. per_vacaciones_detalle), replacing any previous rows of the employee;
--   * overwrites DIAS (worked days) and DIAS_FESTIVOS (worked days that are in
--     per_dias_feriados) of the employee's per_planillas_admon_dias row.  When a transfer split
--     the period into several rows (as the attendance screen does), each row gets the days of
--     its own stretch (stretches end the day before each transfer date); if the rows cannot be
--     matched to the transfers they are left as they are.
-- Overtime and night hours are not in the trip records and are kept.
-- If no trip at all is recorded for the period (trip module not used), nothing is changed.
-- ---------------------------------------------------------------------------------------------
DROP PROCEDURE IF EXISTS PLANILLAS_CALCULAR_DIAS_MOTORISTAS $$
CREATE PROCEDURE PLANILLAS_CALCULAR_DIAS_MOTORISTAS(IN p_id_planilla VARCHAR(20),
                                                    IN p_id_empleado VARCHAR(50),
                                                    IN p_fecha_inicio VARCHAR(20),
                                                    IN p_fecha_fin VARCHAR(20))
MODIFIES SQL DATA
proc: BEGIN
  DECLARE v_ini DATE;
  DECLARE v_fin DATE;
  DECLARE v_planilla INT;
  DECLARE v_viajes INT DEFAULT 0;
  DECLARE v_filas INT DEFAULT 0;
  DECLARE v_traslados INT DEFAULT 0;
  DECLARE v_k INT DEFAULT 0;
  DECLARE v_desde DATE;
  DECLARE v_hasta DATE;
  DECLARE v_id_dias INT;
  DECLARE v_fin_cursor INT DEFAULT 0;
  DECLARE cur CURSOR FOR
    SELECT d.id_planilla_dias FROM per_planillas_admon_dias d
     WHERE d.id_planilla = v_planilla AND d.id_empleado = p_id_empleado
     ORDER BY d.id_planilla_dias;
  DECLARE CONTINUE HANDLER FOR NOT FOUND SET v_fin_cursor = 1;

  SET v_ini = planillasTextoAFecha(p_fecha_inicio);
  SET v_fin = planillasTextoAFecha(p_fecha_fin);
  SET v_planilla = IF(TRIM(p_id_planilla) REGEXP '^-?[0-9]+$', CAST(TRIM(p_id_planilla) AS SIGNED), NULL);
  IF v_ini IS NULL OR v_fin IS NULL OR v_planilla IS NULL OR v_fin < v_ini THEN
    LEAVE proc;
  END IF;

  SET v_viajes = (SELECT COUNT(*) FROM sitco_servicios s
                   WHERE s.fecha_liquidacion >= v_ini AND s.fecha_liquidacion <= v_fin);
  IF v_viajes = 0 THEN
    LEAVE proc;
  END IF;

  DELETE FROM per_planillas_admon_det_mot
   WHERE id_planilla = v_planilla AND id_empleado = p_id_empleado;

  INSERT INTO per_planillas_admon_det_mot (id_planilla, id_empleado, fecha, horas)
  SELECT v_planilla, p_id_empleado, s.fecha_liquidacion, 8
    FROM sitco_servicios s
   WHERE (s.motorista = p_id_empleado OR s.cobrador = p_id_empleado)
     AND s.fecha_liquidacion >= v_ini
     AND s.fecha_liquidacion <= v_fin
   GROUP BY s.fecha_liquidacion;

  SET v_filas = (SELECT COUNT(*) FROM per_planillas_admon_dias d
                  WHERE d.id_planilla = v_planilla AND d.id_empleado = p_id_empleado);
  SET v_traslados = (SELECT COUNT(*) FROM per_traslados_valnoro t
                      WHERE t.id_empleado = p_id_empleado
                        AND t.fecha > v_ini AND t.fecha <= v_fin);

  IF v_filas = 1 THEN
    UPDATE per_planillas_admon_dias d
       SET d.dias = (SELECT COUNT(*) FROM per_planillas_admon_det_mot m
                      WHERE m.id_planilla = v_planilla AND m.id_empleado = p_id_empleado),
           d.dias_festivos = (SELECT COUNT(*) FROM per_planillas_admon_det_mot m
                               JOIN per_dias_feriados f ON f.fecha = m.fecha
                              WHERE m.id_planilla = v_planilla AND m.id_empleado = p_id_empleado),
           d.fecha_mod = NOW()
     WHERE d.id_planilla = v_planilla AND d.id_empleado = p_id_empleado;
  ELSEIF v_filas > 1 AND v_traslados = v_filas - 1 THEN
    SET v_desde = v_ini;
    OPEN cur;
    filas: LOOP
      FETCH cur INTO v_id_dias;
      IF v_fin_cursor = 1 THEN
        LEAVE filas;
      END IF;
      IF v_k < v_traslados THEN
        SET v_hasta = (SELECT DATE_SUB(t.fecha, INTERVAL 1 DAY) FROM per_traslados_valnoro t
                        WHERE t.id_empleado = p_id_empleado
                          AND t.fecha > v_ini AND t.fecha <= v_fin
                        ORDER BY t.fecha, t.id_traslado_aumento
                        LIMIT v_k, 1);
      ELSE
        SET v_hasta = v_fin;
      END IF;
      UPDATE per_planillas_admon_dias d
         SET d.dias = (SELECT COUNT(*) FROM per_planillas_admon_det_mot m
                        WHERE m.id_planilla = v_planilla AND m.id_empleado = p_id_empleado
                          AND m.fecha >= v_desde AND m.fecha <= v_hasta),
             d.dias_festivos = (SELECT COUNT(*) FROM per_planillas_admon_det_mot m
                                 JOIN per_dias_feriados f ON f.fecha = m.fecha
                                WHERE m.id_planilla = v_planilla AND m.id_empleado = p_id_empleado
                                  AND m.fecha >= v_desde AND m.fecha <= v_hasta),
             d.fecha_mod = NOW()
       WHERE d.id_planilla_dias = v_id_dias;
      SET v_desde = DATE_ADD(v_hasta, INTERVAL 1 DAY);
      SET v_k = v_k + 1;
    END LOOP filas;
    CLOSE cur;
  END IF;
END $$

-- ---------------------------------------------------------------------------------------------
-- PLANILLAS_GENERAR_INDEMNIZACION_ANUAL(id_planilla, id_empleado)
-- Annual indemnizacion payroll ("liquidacion de pasivo laboral"): inserts the employee's
-- per_planillas_admon row for the payroll, with INDEMNIZACION computed the way
-- Taltavio/taltavioNuevo.calculateVacaciones computes it:
--   start   = fecha_ingreso when per_configuraciones.calculo_indemnizacion = 'FI', otherwise
--             fecha_contrato (fecha_ingreso when empty); never before the day after an
--             indemnizacion already paid (an active per_taltavio row, or another payroll row with
--             INDEMNIZACION > 0, ending on or before this payroll's end), so the same days are
--             never paid twice;
--   days    = start .. payroll fecha_fin inclusive, minus one day per leap year with the
--             screen's rule (first year only if the start month is Jan/Feb, last year only if
--             the end month is Feb or later, every year in between);
--   periods = ROUND(days / 365, 4);
--   amount  = salary * periods (100 %), but at least half a salary, and
--             tope_indemnizacion * periods when the salary is above tope_indemnizacion (> 0).
-- Indemnizacion is exempt from ISSS, AFP and renta, so those stay 0; DIAS holds the days
-- counted.  Nothing is inserted when there is no day to pay.  A previous row of the same
-- employee in the same payroll (and its applied discounts) is replaced, so calling it twice does
-- not duplicate.
-- ---------------------------------------------------------------------------------------------
DROP PROCEDURE IF EXISTS PLANILLAS_GENERAR_INDEMNIZACION_ANUAL $$
CREATE PROCEDURE PLANILLAS_GENERAR_INDEMNIZACION_ANUAL(IN p_id_planilla INT,
                                                       IN p_id_empleado VARCHAR(50))
MODIFIES SQL DATA
proc: BEGIN
  DECLARE v_fecha_fin DATE;
  DECLARE v_tipo_planilla INT;
  DECLARE v_empresa INT;
  DECLARE v_existe INT DEFAULT 0;
  DECLARE v_salario DECIMAL(14,2);
  DECLARE v_fecha_ingreso DATE;
  DECLARE v_fecha_contrato DATE;
  DECLARE v_cargo INT;
  DECLARE v_clase INT;
  DECLARE v_sucursal INT;
  DECLARE v_afp INT;
  DECLARE v_tipo_descuento INT;
  DECLARE v_proyecto INT;
  DECLARE v_cuenta VARCHAR(100);
  DECLARE v_empresa_empleado INT;
  DECLARE v_calculo VARCHAR(20);
  DECLARE v_tope DECIMAL(14,2);
  DECLARE v_desde DATE;
  DECLARE v_pagado_hasta DATE;
  DECLARE v_dias INT;
  DECLARE v_anio INT;
  DECLARE v_anio_ini INT;
  DECLARE v_anio_fin INT;
  DECLARE v_bisiesto INT;
  DECLARE v_periodos DECIMAL(14,4);
  DECLARE v_monto DECIMAL(14,2);
  DECLARE v_generados INT DEFAULT 0;

  SET v_existe = (SELECT COUNT(*) FROM per_planillas WHERE id_planilla = p_id_planilla);
  IF v_existe = 0 THEN
    LEAVE proc;
  END IF;
  SELECT p.fecha_fin, p.id_tipo_planilla, p.id_empresa
    INTO v_fecha_fin, v_tipo_planilla, v_empresa
    FROM per_planillas p WHERE p.id_planilla = p_id_planilla;

  SET v_existe = (SELECT COUNT(*) FROM per_empleados_admon WHERE id_empleado = p_id_empleado);
  IF v_existe = 0 OR v_fecha_fin IS NULL THEN
    LEAVE proc;
  END IF;
  SELECT e.salario, e.fecha_ingreso, e.fecha_contrato, e.id_cargo, e.id_clase_empleado,
         e.id_sucursal, e.id_afp, e.id_tipo_descuento_ley, e.id_proyecto, e.numero_cuenta,
         e.id_empresa
    INTO v_salario, v_fecha_ingreso, v_fecha_contrato, v_cargo, v_clase,
         v_sucursal, v_afp, v_tipo_descuento, v_proyecto, v_cuenta,
         v_empresa_empleado
    FROM per_empleados_admon e WHERE e.id_empleado = p_id_empleado;
  SET v_empresa = IFNULL(v_empresa, v_empresa_empleado);

  SET v_calculo = (SELECT c.calculo_indemnizacion FROM per_configuraciones c
                    WHERE c.id_empresa = v_empresa LIMIT 1);
  SET v_tope = (SELECT c.tope_indemnizacion FROM per_configuraciones c
                 WHERE c.id_empresa = v_empresa LIMIT 1);

  -- Replace a previous calculation of this employee in this payroll.
  DELETE FROM per_descuentos_aplicados_admon
   WHERE id_planilla = p_id_planilla AND id_empleado = p_id_empleado;
  DELETE FROM per_planillas_admon
   WHERE id_planilla = p_id_planilla AND id_empleado = p_id_empleado;
  IF ROW_COUNT() > 0 THEN
    -- instalments of the replaced row are gone: refresh the paid flags
    UPDATE per_descuentos_empleado_admon d
       SET d.pagado = CASE
                        WHEN d.limite = 'Si'
                         AND IFNULL(d.cantidad, 0) > 0
                         AND ROUND(IFNULL(d.cantidad, 0) - planillasObtenerSaldoDescuento(d.correlativo), 2) <= 0
                        THEN 'Si'
                        ELSE 'No'
                      END
     WHERE d.id_empleado = p_id_empleado;
  END IF;

  IF UPPER(TRIM(IFNULL(v_calculo, ''))) = 'FI' THEN
    SET v_desde = v_fecha_ingreso;
  ELSE
    SET v_desde = IFNULL(v_fecha_contrato, v_fecha_ingreso);
  END IF;
  IF v_desde IS NULL THEN
    LEAVE proc;
  END IF;

  SET v_pagado_hasta = GREATEST(
        IFNULL((SELECT MAX(t.fecha_fin) FROM per_taltavio t
                 WHERE t.id_empleado = p_id_empleado
                   AND IFNULL(t.activo, 'A') <> 'I'
                   AND t.fecha_fin <= v_fecha_fin), '1000-01-01'),
        IFNULL((SELECT MAX(p.fecha_fin) FROM per_planillas_admon pa
                  JOIN per_planillas p ON p.id_planilla = pa.id_planilla
                 WHERE pa.id_empleado = p_id_empleado
                   AND pa.id_planilla <> p_id_planilla
                   AND IFNULL(pa.indemnizacion, 0) > 0
                   AND p.fecha_fin <= v_fecha_fin), '1000-01-01'));
  IF v_pagado_hasta >= v_desde THEN
    SET v_desde = DATE_ADD(v_pagado_hasta, INTERVAL 1 DAY);
  END IF;

  SET v_dias = DATEDIFF(v_fecha_fin, v_desde) + 1;
  IF v_dias <= 0 OR IFNULL(v_salario, 0) <= 0 THEN
    LEAVE proc;
  END IF;

  -- Leap-day adjustment, as in the indemnizacion screen.
  SET v_anio_ini = YEAR(v_desde);
  SET v_anio_fin = YEAR(v_fecha_fin);
  SET v_anio = v_anio_ini;
  WHILE v_anio <= v_anio_fin DO
    SET v_bisiesto = IF((v_anio MOD 4 = 0 AND v_anio MOD 100 <> 0) OR v_anio MOD 400 = 0, 1, 0);
    IF v_anio = v_anio_ini THEN
      IF MONTH(v_desde) <= 2 AND v_bisiesto = 1 THEN
        SET v_dias = v_dias - 1;
      END IF;
    ELSEIF v_anio = v_anio_fin THEN
      IF MONTH(v_fecha_fin) >= 2 AND v_bisiesto = 1 THEN
        SET v_dias = v_dias - 1;
      END IF;
    ELSEIF v_bisiesto = 1 THEN
      SET v_dias = v_dias - 1;
    END IF;
    SET v_anio = v_anio + 1;
  END WHILE;
  IF v_dias <= 0 THEN
    LEAVE proc;
  END IF;

  SET v_periodos = ROUND(v_dias / 365, 4);
  IF v_salario * v_periodos < v_salario / 2 THEN
    SET v_monto = ROUND(v_salario / 2, 2);
  ELSEIF IFNULL(v_tope, 0) > 0 AND v_salario > v_tope THEN
    SET v_monto = ROUND(v_tope * v_periodos, 2);
  ELSE
    SET v_monto = ROUND(v_salario * v_periodos, 2);
  END IF;

  INSERT INTO per_planillas_admon
         (id_tipo_planilla, id_planilla, id_empleado, id_empresa, dias, devengado, indemnizacion,
          isss, afp, renta, descuentos, bono, aguinaldo, aguinaldo_otros, renta_aguinaldo,
          isss_patronal, afp_patronal, insaforp, fianza, vacaciones, cuota_cooperativa,
          id_cargo, id_clase_empleado, id_sucursal, id_afp, id_tipo_descuento_ley, id_proyecto,
          pago_efectivo)
  VALUES (v_tipo_planilla, p_id_planilla, p_id_empleado, v_empresa, v_dias, 0, v_monto,
          0, 0, 0, 0, 0, 0, 0, 0,
          0, 0, 0, 0, 0, 0,
          v_cargo, v_clase, v_sucursal, v_afp, v_tipo_descuento, v_proyecto,
          IF(TRIM(IFNULL(v_cuenta, '')) = '', 1, 0));

  -- Totals: only when they are ordinary columns (see the note at the top of the file).
  SET v_generados = (SELECT COUNT(*) FROM information_schema.COLUMNS
                      WHERE TABLE_SCHEMA = DATABASE()
                        AND TABLE_NAME = 'per_planillas_admon'
                        AND COLUMN_NAME IN ('total_ingresos', 'total_descuentos', 'total_otros',
                                            'liquido', 'vacacion')
                        AND (EXTRA LIKE '%GENERATED%' OR EXTRA LIKE '%VIRTUAL%'
                             OR EXTRA LIKE '%PERSISTENT%' OR EXTRA LIKE '%STORED%'));
  IF v_generados = 0 THEN
    UPDATE per_planillas_admon
       SET total_ingresos = 0, total_descuentos = 0, total_otros = 0, vacacion = 0,
           liquido = v_monto
     WHERE id_planilla = p_id_planilla AND id_empleado = p_id_empleado;
  END IF;
END $$

-- ---------------------------------------------------------------------------------------------
-- PLANILLAS_GENERAR_DESCUENTOS(id_planilla, id_tipo_planilla, id_planilla_admon, 'id_empleado',
--                              'fecha_fin', devengado)
-- Applies the employee's automatic discounts to one payroll detail row.
--   Which discounts: per_descuentos_empleado_admon of the employee with ACTIVO = 'A',
--   FECHA_APLICACION on or before the payroll end, and APLICAR_EN matching the payroll
--   (combo index of descuentosNuevo):
--     1 "Todas las planillas"  -> every salary payroll (classification other than BON/AGU/IMZ)
--     2 "1ra. Quincena"        -> salary payroll starting on day 1..15 (any day if the payroll
--                                 is not fortnightly)
--     3 "2da. Quincena"        -> salary payroll starting on day 16..31 (idem)
--     4 "Abonos Manuales"      -> never applied automatically
--     5 / 6 / 7                -> bonus (BON) / aguinaldo (AGU, or type 5) / indemnizacion (IMZ)
--   Oldest first (fecha_aplicacion, correlativo).
--   How much: MONTO_CUOTA; for a discount with a limit (LIMITE = 'Si') never more than the
--   balance CANTIDAD - planillasObtenerSaldoDescuento (payments + instalments of other
--   payrolls); never more than what is left of "devengado" (the net the caller passes:
--   TOTAL_INGRESOS + INDEMNIZACION - TOTAL_DESCUENTOS - TOTAL_OTROS), so the net pay does not go
--   negative (the last discount that does not fit fully is applied partially).
--   The PAGADO flag is not used to pick discounts (a recalculation must re-apply an instalment
--   that had settled the loan); it is recomputed for all the employee's discounts at the end.
-- Each application is a row of per_descuentos_aplicados_admon (id_planilla, id_tipo_planilla,
-- correlativo, monto_cuota, id_planilla_admon, id_empleado).  Their sum is added to
-- per_planillas_admon.DESCUENTOS, keeping any fixed amount the engine already put there (the
-- aguinaldo payroll's 30 % deduction), so GeneralTools.validarSumatoriasEnDescuentosPlanillas
-- holds for salary payrolls.  Calling it twice for the same row replaces the first result.
-- Cooperative quotas and bonds are not handled here: the engine writes the bond itself
-- (insertFianza) and nothing in the data says who pays a cooperative quota.
-- ---------------------------------------------------------------------------------------------
DROP PROCEDURE IF EXISTS PLANILLAS_GENERAR_DESCUENTOS $$
CREATE PROCEDURE PLANILLAS_GENERAR_DESCUENTOS(IN p_id_planilla INT,
                                              IN p_id_tipo_planilla INT,
                                              IN p_id_planilla_admon INT,
                                              IN p_id_empleado VARCHAR(50),
                                              IN p_fecha_fin VARCHAR(20),
                                              IN p_devengado DOUBLE)
MODIFIES SQL DATA
proc: BEGIN
  DECLARE v_fin_cursor INT DEFAULT 0;
  DECLARE v_existe INT DEFAULT 0;
  DECLARE v_fecha_fin DATE;
  DECLARE v_fecha_inicio DATE;
  DECLARE v_clasificacion VARCHAR(20);
  DECLARE v_periodicidad VARCHAR(20);
  DECLARE v_aplicables VARCHAR(20);
  DECLARE v_previo DECIMAL(14,2) DEFAULT 0;
  DECLARE v_disponible DECIMAL(14,2) DEFAULT 0;
  DECLARE v_calculado DECIMAL(14,2) DEFAULT 0;
  DECLARE v_total DECIMAL(14,2) DEFAULT 0;
  DECLARE v_correlativo INT;
  DECLARE v_limite VARCHAR(10);
  DECLARE v_cantidad DECIMAL(14,2);
  DECLARE v_cuota DECIMAL(14,2);
  DECLARE v_monto DECIMAL(14,2);
  DECLARE v_generados INT DEFAULT 0;
  DECLARE cur CURSOR FOR
    SELECT d.correlativo, d.limite, d.cantidad, d.monto_cuota
      FROM per_descuentos_empleado_admon d
     WHERE d.id_empleado = p_id_empleado
       AND IFNULL(d.activo, 'A') = 'A'
       AND (d.fecha_aplicacion IS NULL OR d.fecha_aplicacion <= v_fecha_fin)
       AND FIND_IN_SET(CAST(d.aplicar_en AS CHAR), v_aplicables) > 0
     ORDER BY d.fecha_aplicacion, d.correlativo;
  DECLARE CONTINUE HANDLER FOR NOT FOUND SET v_fin_cursor = 1;

  SET v_existe = (SELECT COUNT(*) FROM per_planillas_admon
                   WHERE id_planilla_admon = p_id_planilla_admon);
  IF v_existe = 0 THEN
    LEAVE proc;
  END IF;

  SET v_fecha_fin = planillasTextoAFecha(p_fecha_fin);
  SET v_fecha_inicio = (SELECT p.fecha_inicio FROM per_planillas p
                         WHERE p.id_planilla = p_id_planilla LIMIT 1);
  IF v_fecha_fin IS NULL THEN
    SET v_fecha_fin = (SELECT p.fecha_fin FROM per_planillas p
                        WHERE p.id_planilla = p_id_planilla LIMIT 1);
  END IF;
  SET v_clasificacion = (SELECT UPPER(TRIM(tp.clasificacion)) FROM per_tipo_planillas tp
                          WHERE tp.id_tipo_planilla = p_id_tipo_planilla LIMIT 1);
  SET v_periodicidad = (SELECT UPPER(TRIM(tp.periodicidad)) FROM per_tipo_planillas tp
                         WHERE tp.id_tipo_planilla = p_id_tipo_planilla LIMIT 1);
  IF v_clasificacion IS NULL AND p_id_tipo_planilla = 5 THEN
    SET v_clasificacion = 'AGU';
  END IF;

  IF v_clasificacion = 'BON' THEN
    SET v_aplicables = '5';
  ELSEIF v_clasificacion = 'AGU' THEN
    SET v_aplicables = '6';
  ELSEIF v_clasificacion = 'IMZ' THEN
    SET v_aplicables = '7';
  ELSEIF IFNULL(v_periodicidad, '') <> 'QUI' OR v_fecha_inicio IS NULL THEN
    SET v_aplicables = '1,2,3';
  ELSEIF DAY(v_fecha_inicio) <= 15 THEN
    SET v_aplicables = '1,2';
  ELSE
    SET v_aplicables = '1,3';
  END IF;

  -- Undo a previous run on this row.
  SET v_previo = (SELECT IFNULL(SUM(monto_cuota), 0) FROM per_descuentos_aplicados_admon
                   WHERE id_planilla_admon = p_id_planilla_admon);
  DELETE FROM per_descuentos_aplicados_admon WHERE id_planilla_admon = p_id_planilla_admon;

  -- Net pay available for the discounts.  The caller derives it from the row totals; if those
  -- are not filled in (0 net although the row has income), it is derived from the amounts.
  SET v_calculado = (SELECT IFNULL(a.devengado, 0) + IFNULL(a.devengado_he, 0) + IFNULL(a.devengado_hen, 0)
                          + IFNULL(a.devengado_horas_nocturnas, 0) + IFNULL(a.devengado_dias_festivos, 0)
                          + IFNULL(a.vacaciones, 0) + IFNULL(a.bono, 0) + IFNULL(a.aguinaldo, 0)
                          + IFNULL(a.aguinaldo_otros, 0) + IFNULL(a.indemnizacion, 0)
                          - IFNULL(a.isss, 0) - IFNULL(a.afp, 0) - IFNULL(a.renta, 0)
                          - IFNULL(a.renta_aguinaldo, 0) - IFNULL(a.fianza, 0)
                          - IFNULL(a.cuota_cooperativa, 0) - IFNULL(a.descuentos, 0)
                       FROM per_planillas_admon a WHERE a.id_planilla_admon = p_id_planilla_admon);
  IF IFNULL(p_devengado, 0) > 0 THEN
    SET v_disponible = ROUND(p_devengado, 2) + v_previo;
  ELSE
    SET v_disponible = IFNULL(v_calculado, 0) + v_previo;
  END IF;

  OPEN cur;
  descuentos: LOOP
    FETCH cur INTO v_correlativo, v_limite, v_cantidad, v_cuota;
    IF v_fin_cursor = 1 OR v_disponible <= 0 THEN
      LEAVE descuentos;
    END IF;
    SET v_monto = IFNULL(v_cuota, 0);
    IF v_limite = 'Si' THEN
      SET v_monto = LEAST(v_monto,
                          GREATEST(IFNULL(v_cantidad, 0) - planillasObtenerSaldoDescuento(v_correlativo), 0));
    END IF;
    SET v_monto = LEAST(v_monto, v_disponible);
    IF v_monto > 0 THEN
      INSERT INTO per_descuentos_aplicados_admon
             (id_planilla, id_tipo_planilla, correlativo, monto_cuota, id_planilla_admon, id_empleado)
      VALUES (p_id_planilla, p_id_tipo_planilla, v_correlativo, v_monto, p_id_planilla_admon,
              p_id_empleado);
      SET v_total = v_total + v_monto;
      SET v_disponible = v_disponible - v_monto;
    END IF;
  END LOOP descuentos;
  CLOSE cur;

  UPDATE per_planillas_admon
     SET descuentos = GREATEST(IFNULL(descuentos, 0) - v_previo, 0) + v_total
   WHERE id_planilla_admon = p_id_planilla_admon;

  -- Totals: only when they are ordinary columns (see the note at the top of the file).
  SET v_generados = (SELECT COUNT(*) FROM information_schema.COLUMNS
                      WHERE TABLE_SCHEMA = DATABASE()
                        AND TABLE_NAME = 'per_planillas_admon'
                        AND COLUMN_NAME IN ('total_ingresos', 'total_descuentos', 'total_otros',
                                            'liquido', 'vacacion')
                        AND (EXTRA LIKE '%GENERATED%' OR EXTRA LIKE '%VIRTUAL%'
                             OR EXTRA LIKE '%PERSISTENT%' OR EXTRA LIKE '%STORED%'));
  IF v_generados = 0 THEN
    UPDATE per_planillas_admon a
       SET a.total_ingresos = IFNULL(a.devengado, 0) + IFNULL(a.devengado_he, 0) + IFNULL(a.devengado_hen, 0)
                            + IFNULL(a.devengado_horas_nocturnas, 0) + IFNULL(a.devengado_dias_festivos, 0)
                            + IFNULL(a.vacaciones, 0) + IFNULL(a.bono, 0) + IFNULL(a.aguinaldo, 0)
                            + IFNULL(a.aguinaldo_otros, 0),
           a.total_descuentos = IFNULL(a.isss, 0) + IFNULL(a.afp, 0) + IFNULL(a.renta, 0)
                              + IFNULL(a.renta_aguinaldo, 0) + IFNULL(a.descuentos, 0),
           a.total_otros = IFNULL(a.fianza, 0) + IFNULL(a.cuota_cooperativa, 0),
           a.vacacion = IFNULL(a.vacaciones, 0)
     WHERE a.id_planilla_admon = p_id_planilla_admon;
    UPDATE per_planillas_admon a
       SET a.liquido = a.total_ingresos + IFNULL(a.indemnizacion, 0) - a.total_descuentos - a.total_otros
     WHERE a.id_planilla_admon = p_id_planilla_admon;
  END IF;

  -- Paid flags of the employee's discounts.
  UPDATE per_descuentos_empleado_admon d
     SET d.pagado = CASE
                      WHEN d.limite = 'Si'
                       AND IFNULL(d.cantidad, 0) > 0
                       AND ROUND(IFNULL(d.cantidad, 0) - planillasObtenerSaldoDescuento(d.correlativo), 2) <= 0
                      THEN 'Si'
                      ELSE 'No'
                    END
   WHERE d.id_empleado = p_id_empleado;
END $$

-- ---------------------------------------------------------------------------------------------
-- QUERY_PLANILLAS_UNICA_ISSS(id_empresa, periodo 'yyyy/MM', id_tipo_planilla, id_sucursal|NULL)
-- Rows of the ISSS "planilla unica" file (PlanillaProcesosGenerales.EscribirArchivoIsss), one
-- per employee, for the company's payrolls whose fecha_fin falls in the month:
--   employees of that payroll type (per_empleados_admon.id_tipo_planilla) or paid in a payroll of
--   that type in the month; all their payrolls of the month are added up, except aguinaldo
--   (type 5 / AGU) and indemnizacion (IMZ) payrolls, which are not ISSS income; employees whose
--   descuento-de-ley type does not apply ISSS are left out; id_sucursal (when given) keeps the
--   payroll rows / vacations of that branch.
--   NIT, N_PATRONAL     employer NIT (digits only) and ISSS employer number (per_configuraciones)
--   PERIODO             'YYYYMM'
--   CENTRO_TRABAJO      branch id, 3 digits (branch of the employee's payroll rows)
--   DUI, TIPO_DE_DOCUMENTO  DUI digits and '01'; when the employee has no DUI, NIT digits and '02'
--   N_AFILIACION        ISSS affiliation number (digits only)
--   CODIGO_AFP          pension institution: COF (Confia), MAX (Crecer), IPS (IPSFA),
--                       INP (INPEP), from per_afps.nombre_afp; '' when not recognised
--   names               from nombre_isss / apellido_isss when filled, else nombre_empleado /
--                       apellidos_empleado; first word / rest; a surname part after ' DE ' is
--                       the married name
--   SALARIO             ordinary pay (devengado, night hours, holidays)
--   PAGO_ADICIONAL      overtime and ISSS-subject other salaries (bono_tdl_1)
--   VACACIONES          vacation pay in payrolls + vacations paid outside the payroll in the month
--   amounts are in cents without decimal point (the file footer divides the sum by 100)
--   DIAS                days paid in salary payrolls (max 30); HORAS 8 (daily hours) when DIAS > 0
--   DIAS_VACACION       vacation days of the month (per_vacaciones_detalle, paid vacations)
--   CODIGO_OBSERVACION, CODIGO_OBSERVACION_02   '00'
-- ---------------------------------------------------------------------------------------------
DROP PROCEDURE IF EXISTS QUERY_PLANILLAS_UNICA_ISSS $$
CREATE PROCEDURE QUERY_PLANILLAS_UNICA_ISSS(IN p_id_empresa VARCHAR(20),
                                            IN p_periodo VARCHAR(20),
                                            IN p_id_tipo_planilla VARCHAR(20),
                                            IN p_id_sucursal VARCHAR(20))
READS SQL DATA
BEGIN
  DECLARE v_ini DATE;
  DECLARE v_fin DATE;
  DECLARE v_empresa INT;
  DECLARE v_tipo INT;
  DECLARE v_sucursal INT;

  SET v_ini = IF(LEFT(TRIM(p_periodo), 7) REGEXP '^[0-9]{4}[-/][0-9]{2}$',
                   STR_TO_DATE(CONCAT(LEFT(REPLACE(TRIM(p_periodo), '-', '/'), 7), '/01'), '%Y/%m/%d'), NULL);
  SET v_fin = LAST_DAY(v_ini);
  SET v_empresa = IF(TRIM(IFNULL(p_id_empresa, '')) = '', NULL, IF(TRIM(p_id_empresa) REGEXP '^-?[0-9]+$', CAST(TRIM(p_id_empresa) AS SIGNED), NULL));
  SET v_tipo = IF(TRIM(IFNULL(p_id_tipo_planilla, '')) = '', NULL, IF(TRIM(p_id_tipo_planilla) REGEXP '^-?[0-9]+$', CAST(TRIM(p_id_tipo_planilla) AS SIGNED), NULL));
  SET v_sucursal = IF(TRIM(IFNULL(p_id_sucursal, '')) = '', NULL, IF(TRIM(p_id_sucursal) REGEXP '^-?[0-9]+$', CAST(TRIM(p_id_sucursal) AS SIGNED), NULL));

  SELECT
    REPLACE(REPLACE(IFNULL(c.nit_patrono, ''), '-', ''), ' ', '')              AS NIT,
    IFNULL(c.no_patronal, '')                                                  AS N_PATRONAL,
    DATE_FORMAT(v_ini, '%Y%m')                                                 AS PERIODO,
    LPAD(IFNULL(t.id_sucursal, IFNULL(e.id_sucursal, 1)), 3, '0')              AS CENTRO_TRABAJO,
    IF(TRIM(IFNULL(e.dui, '')) <> '',
       REPLACE(REPLACE(TRIM(e.dui), '-', ''), ' ', ''),
       REPLACE(REPLACE(TRIM(IFNULL(e.nit, '')), '-', ''), ' ', ''))            AS DUI,
    IF(TRIM(IFNULL(e.dui, '')) <> '' OR TRIM(IFNULL(e.nit, '')) = '', '01', '02') AS TIPO_DE_DOCUMENTO,
    REPLACE(REPLACE(TRIM(IFNULL(e.n_isss, '')), '-', ''), ' ', '')             AS N_AFILIACION,
    CASE
      WHEN UPPER(IFNULL(af.nombre_afp, '')) LIKE '%CONFIA%' THEN 'COF'
      WHEN UPPER(IFNULL(af.nombre_afp, '')) LIKE '%CRECER%' THEN 'MAX'
      WHEN UPPER(IFNULL(af.nombre_afp, '')) LIKE '%MAXIMA%' THEN 'MAX'
      WHEN UPPER(IFNULL(af.nombre_afp, '')) LIKE '%IPSFA%'  THEN 'IPS'
      WHEN UPPER(IFNULL(af.nombre_afp, '')) LIKE '%INPEP%'  THEN 'INP'
      ELSE ''
    END                                                                        AS CODIGO_AFP,
    SUBSTRING_INDEX(n.nombres, ' ', 1)                                         AS PRIMER_NOMBRE,
    TRIM(SUBSTRING(n.nombres, CHAR_LENGTH(SUBSTRING_INDEX(n.nombres, ' ', 1)) + 1)) AS SEGUNDO_NOMBRE,
    SUBSTRING_INDEX(n.apellidos_solteria, ' ', 1)                              AS PRIMER_APELLIDO,
    TRIM(SUBSTRING(n.apellidos_solteria,
                   CHAR_LENGTH(SUBSTRING_INDEX(n.apellidos_solteria, ' ', 1)) + 1)) AS SEGUNDO_APELLIDO,
    n.apellido_casada                                                          AS APELLIDO_CASADA,
    CAST(ROUND(t.salario * 100) AS CHAR)                                       AS SALARIO,
    CAST(ROUND(t.adicional * 100) AS CHAR)                                     AS PAGO_ADICIONAL,
    CAST(ROUND(t.vacaciones * 100) AS CHAR)                                    AS VACACIONES,
    CAST(LEAST(ROUND(t.dias), 30) AS CHAR)                                     AS DIAS,
    IF(t.dias > 0, '8', '0')                                                   AS HORAS,
    CAST(t.dias_vacacion AS CHAR)                                              AS DIAS_VACACION,
    '00'                                                                       AS CODIGO_OBSERVACION,
    '00'                                                                       AS CODIGO_OBSERVACION_02
  FROM (
        SELECT x.id_empleado,
               MAX(x.id_sucursal)                   AS id_sucursal,
               SUM(x.salario)                       AS salario,
               SUM(x.adicional)                     AS adicional,
               SUM(x.vacaciones)                    AS vacaciones,
               SUM(x.dias)                          AS dias,
               SUM(x.dias_vacacion)                 AS dias_vacacion,
               MAX(x.de_este_tipo)                  AS de_este_tipo
          FROM (
                -- payroll rows of the month
                SELECT a.id_empleado, a.id_sucursal,
                       IFNULL(a.devengado, 0) + IFNULL(a.devengado_horas_nocturnas, 0)
                         + IFNULL(a.devengado_dias_festivos, 0)                      AS salario,
                       IFNULL(a.devengado_he, 0) + IFNULL(a.devengado_hen, 0)
                         + IFNULL(a.bono_tdl_1, 0)                                   AS adicional,
                       IFNULL(a.vacaciones, 0)                                       AS vacaciones,
                       CASE WHEN IFNULL(tp.clasificacion, 'SAL') = 'BON' THEN 0
                            ELSE IFNULL(a.dias, 0) END                               AS dias,
                       0                                                             AS dias_vacacion,
                       IF(v_tipo IS NULL OR p.id_tipo_planilla = v_tipo, 1, 0)       AS de_este_tipo
                  FROM per_planillas_admon a
                  JOIN per_planillas p ON p.id_planilla = a.id_planilla
                  LEFT JOIN per_tipo_planillas tp ON tp.id_tipo_planilla = p.id_tipo_planilla
                 WHERE p.id_empresa = v_empresa
                   AND p.fecha_fin >= v_ini AND p.fecha_fin <= v_fin
                   AND IFNULL(p.id_tipo_planilla, 0) <> 5
                   AND IFNULL(tp.clasificacion, 'SAL') NOT IN ('AGU', 'IMZ')
                   AND (v_sucursal IS NULL OR a.id_sucursal = v_sucursal)
                UNION ALL
                -- vacations paid outside the payroll in the month
                SELECT v.id_empleado, v.id_sucursal, 0, 0, IFNULL(v.monto, 0), 0, 0, 0
                  FROM per_vacaciones v
                 WHERE v.id_empresa = v_empresa
                   AND v.activo = 'A'
                   AND v.pagar_con <> 'PL'
                   AND v.fecha_pago >= v_ini AND v.fecha_pago <= v_fin
                   AND (v_sucursal IS NULL OR v.id_sucursal = v_sucursal)
                UNION ALL
                -- vacation days taken in the month
                SELECT v.id_empleado, v.id_sucursal, 0, 0, 0, 0, COUNT(*), 0
                  FROM per_vacaciones v
                  JOIN per_vacaciones_detalle vd ON vd.id_vacacion = v.id_vacacion
                 WHERE v.id_empresa = v_empresa
                   AND v.activo = 'A'
                   AND IFNULL(v.goce_sueldo, 'Si') <> 'No'
                   AND vd.fecha >= v_ini AND vd.fecha <= v_fin
                   AND (v_sucursal IS NULL OR v.id_sucursal = v_sucursal)
                 GROUP BY v.id_empleado, v.id_sucursal
               ) x
         GROUP BY x.id_empleado
       ) t
  JOIN per_empleados_admon e ON e.id_empleado = t.id_empleado
  JOIN (SELECT e2.id_empleado,
               TRIM(IF(TRIM(IFNULL(e2.nombre_isss, '')) <> '', e2.nombre_isss,
                       IFNULL(e2.nombre_empleado, ''))) AS nombres,
               TRIM(IF(LOCATE(' DE ', UPPER(s.apellidos)) > 0,
                       LEFT(s.apellidos, LOCATE(' DE ', UPPER(s.apellidos)) - 1),
                       s.apellidos)) AS apellidos_solteria,
               TRIM(IF(LOCATE(' DE ', UPPER(s.apellidos)) > 0,
                       SUBSTRING(s.apellidos, LOCATE(' DE ', UPPER(s.apellidos)) + 4),
                       '')) AS apellido_casada
          FROM per_empleados_admon e2
          JOIN (SELECT e3.id_empleado,
                       TRIM(IF(TRIM(IFNULL(e3.apellido_isss, '')) <> '', e3.apellido_isss,
                               IFNULL(e3.apellidos_empleado, ''))) AS apellidos
                  FROM per_empleados_admon e3) s ON s.id_empleado = e2.id_empleado) n
       ON n.id_empleado = e.id_empleado
  LEFT JOIN per_afps af ON af.id_afp = e.id_afp
  LEFT JOIN per_tipo_descuentos_ley dl ON dl.id_tipo_descuento = e.id_tipo_descuento_ley
  LEFT JOIN per_configuraciones c ON c.id_empresa = v_empresa
  WHERE e.id_empleado <> '000'
    AND (v_tipo IS NULL OR e.id_tipo_planilla = v_tipo OR t.de_este_tipo = 1)
    AND IFNULL(dl.aplica_isss, 1) <> 0
    AND (t.salario + t.adicional + t.vacaciones > 0 OR t.dias > 0)
  ORDER BY e.apellidos_empleado, e.nombre_empleado, e.id_empleado;
END $$

-- =============================================================================================
-- TRIGGERS
-- =============================================================================================

-- Each new AFP, discount class or bonus type gets its per-company row, where Ficheros >
-- Configuraciones Generales > Config. Cuentas keeps the accounting accounts of that company.
DROP TRIGGER IF EXISTS per_afps_empresas_ai $$
CREATE TRIGGER per_afps_empresas_ai AFTER INSERT ON per_afps FOR EACH ROW
  INSERT INTO per_afps_empresas (id_afp, id_empresa) SELECT NEW.id_afp, id_empresa FROM per_empresas $$

DROP TRIGGER IF EXISTS per_descuentos_empresas_ai $$
CREATE TRIGGER per_descuentos_empresas_ai AFTER INSERT ON per_descuentos FOR EACH ROW
  INSERT INTO per_descuentos_empresas (id_descuento, id_empresa) SELECT NEW.id_descuento, id_empresa FROM per_empresas $$

DROP TRIGGER IF EXISTS per_tipos_bonos_empresas_ai $$
CREATE TRIGGER per_tipos_bonos_empresas_ai AFTER INSERT ON per_tipos_bonos FOR EACH ROW
  INSERT INTO per_tipos_bonos_empresas (id_tipo_bono, id_empresa) SELECT NEW.id_tipo_bono, id_empresa FROM per_empresas $$

DELIMITER ;
