package Tools;
import EllaVex.beanEmpleados;
import EllaVex.beansBancos;
import EllaVex.beansGenerico;

import SolriMex.FrameSolriMex;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class GeneralTools {
    private static ApplicationMessages Ap = new ApplicationMessages();

    public String FormatValue(String pattern, double value){
        DecimalFormat myFormatter = new DecimalFormat("###,###,###,###.##");
        String output = myFormatter.format(value);


        // The pattern keeps at most two decimals and drops trailing zeros, so both branches pad to
        // exactly two. Output always uses ',' for grouping and '.' for decimals, e.g. 1234.5 gives
        // "1,234.50" in either branch.
        if(myFormatter.getDecimalFormatSymbols().getGroupingSeparator()==',')
        {
            if(output.indexOf(".")<0)
                output = output + ".00";
            else
              if(output.substring(output.indexOf("."),output.length()).length() == 2)
                output += "0";
        }
        else
        {
            // In this branch the locale's decimal separator is taken to be ','.
            if(output.indexOf(",")<0)
                output = output + ",00";
            else
              if(output.substring(output.indexOf(","),output.length()).length() == 2)
                output += "0";
            // Swaps the separators through a temporary 'c' so the second replace cannot undo the
            // first, e.g. "1.234,50" becomes "1c234,50", then "1c234.50", then "1,234.50".
            output = output.replace(',', 'c');
            output = output.replace('.', ',');
            output = output.replace('c', '.');
        }

         return output;
    }

    /**
     * Pads Cadena to Longitud with Relleno: "I" pads on the left, any other value on the right.
     * Longer input is returned unchanged, not truncated. Each step adds the whole Relleno, so only
     * a one-character fill gives an exact width.
     */
    public String RellenarCadena(String Cadena, int Longitud, String Lado, String Relleno)
    {
          //Metodo que rellena las cadenas de texto a la izquierda o a la derecha

        Longitud = Longitud - Cadena.length();
        for (int i = 0; i < Longitud; i++)
        {
            if (Lado.equals("I"))
                Cadena = Relleno + Cadena;
            else
                Cadena= Cadena + Relleno;
        }
        return Cadena;
    }


    /**
     * Removes the decimal point and pads the decimals to two digits before padding, e.g. "12.5"
     * gives "1250" and "12" gives "1200". More than two decimals are kept.
     */
    public String RellenarCadenaCantidad(String Cadena, int Longitud, String Lado, String Relleno)
    {
          //Metodo que rellena las cadenas de texto a la izquierda o a la derecha
        String CadModificada = Cadena;
        Cadena = "";
        int contador = 0;
        boolean band = false;
        for (int i=0;i<CadModificada.length();i++)
        {
            if (!CadModificada.substring(i,i+1).equals("."))
                Cadena = Cadena + CadModificada.substring(i,i+1);
            // The counter is checked before band is set, so the point itself is not counted as a
            // decimal digit.
            if (band)
                contador++;
            if (CadModificada.substring(i,i+1).equals("."))
                band = true;
        }
        if (contador == 0)
            Cadena = Cadena +"00";
        if (contador == 1)
            Cadena = Cadena +"0";
        
        
        Longitud = Longitud - Cadena.length();
        for (int i = 0; i < Longitud; i++)
        {
            if (Lado.equals("I"))
                Cadena = Relleno + Cadena;
            else
                Cadena= Cadena + Relleno;
        }
        return Cadena;
    }
    


    /**
     * Same as RellenarCadenaCantidad but keeps the point, e.g. "12.5" gives "12.50".
     */
    public String RellenarCadenaCantidadConPuntoDecimal(String Cadena, int Longitud, String Lado, String Relleno)
    {
          //Metodo que rellena las cadenas de texto a la izquierda o a la derecha
        String CadModificada = Cadena;
        Cadena = "";
        int contador = 0;
        boolean band = false;
        for (int i=0;i<CadModificada.length();i++)
        {
            Cadena = Cadena + CadModificada.substring(i, i+1);
            if (band)
                contador++;
            if (CadModificada.substring(i,i+1).equals("."))
                band = true;
        }
        if (contador == 0)
            Cadena = Cadena +"00";
        if (contador == 1)
            Cadena = Cadena +"0";


        Longitud = Longitud - Cadena.length();
        for (int i = 0; i < Longitud; i++)
        {
            if (Lado.equals("I"))
                Cadena = Relleno + Cadena;
            else
                Cadena= Cadena + Relleno;
        }
        return Cadena;
    }





    /**
     * Only removes points, with no decimal padding, e.g. "12.5" gives "125".
     */
    public String RellenarCadenaCantidadSinPuntoDecimal(String Cadena, int Longitud, String Lado, String Relleno)
    {
          //Metodo que rellena las cadenas de texto a la izquierda o a la derecha
        String CadModificada = Cadena;
        Cadena = "";
        int contador = 0;
        boolean band = false;
        for (int i=0;i<CadModificada.length();i++)
        {
            if (!CadModificada.substring(i,i+1).equals("."))
                Cadena = Cadena + CadModificada.substring(i,i+1);
            
        }


        Longitud = Longitud - Cadena.length();
        for (int i = 0; i < Longitud; i++)
        {
            if (Lado.equals("I"))
                Cadena = Relleno + Cadena;
            else
                Cadena= Cadena + Relleno;
        }
        return Cadena;
    }



        public void WriteLog(String Error, Connection conn)
    {
          //Metodo que crea un archivo y escribe el error generado por el sistema
        try
        {
            // The characters '/', ' ' and ':' in the timestamp are replaced so it can serve as a
            // file name. FileWriter without append overwrites a file with the same timestamp.
            File f = new File("c://Construccion/" + ObtenerFechaHora(0,conn).replace('/','-').replace(' ','_').replace(':','-') + ".txt");
            if (!f.exists())
                f.createNewFile();
            FileWriter file = new FileWriter(f);
            file.write(Error);
            file.close();
        }
        catch (Exception e)
        {
            // Logging failures are only printed, never thrown.
            System.out.println(e);
        }
          
    }

    //Convierte una cantidad numerica a su representacion en letras (centavos como xx/100)
    public String ConvertirNumerosATexto(String Cadena)
    {
        Vector CadenaVector = new Vector();
        String Elemento     = "";
        String CadenaValue  = "";
        String CadenaDolares= "";
        boolean band        = true;
        try
        {
            // The integer part is left-padded to nine digits and read as three groups of three:
            // millions, thousands, units. The labels assume at most nine integer digits.
            if (Cadena.indexOf(".") >= 0)
              CadenaDolares = RellenarCadena(Cadena.substring(0,Cadena.indexOf(".")),9,"I","0");
            else
              CadenaDolares = RellenarCadena(Cadena,9,"I","0");
            String CadenaCentavos = "";
            if (Cadena.indexOf(".") >= 0)
              CadenaCentavos = Cadena.substring(Cadena.indexOf(".") + 1, Cadena.length());
            // A single cents digit is read as tenths, so ".5" becomes "50". With no decimal point
            // the cents part is empty and the text ends in "/100".
            if (CadenaCentavos.length() == 1)
              CadenaCentavos = CadenaCentavos + "0";

            for (int i=0;i<CadenaDolares.length();i++)
                CadenaVector.add(CadenaDolares.substring(i,i+1));
            String All = "";
            for (int i=0;i<CadenaVector.size();i+=3)
            {
                // CadenaValue still holds the previous group's words here, so "Millones" or "Mil"
                // is added only when that group was not all zeros. Example: "1500.5" pads to
                // "000001500" and gives "un mil quinientos  50/100".
                if (!CadenaValue.equals("") && i==3)
                    All = All + " Millones ";
                if (!CadenaValue.equals("") && i==6)
                    All = All + " Mil ";
                
                CadenaValue = "";
                band        = true;
                Elemento = CadenaVector.elementAt(i).toString();
                // A hundreds digit of 1 is "Cien" only when both following digits are 0, e.g. 100
                // versus 101.
                if (Elemento.equals("1"))
                    if(CadenaVector.elementAt(i + 1).toString().equals("0") && CadenaVector.elementAt(i + 2).toString().equals("0"))
                        CadenaValue = "Cien " + CadenaValue;
                    else
                        CadenaValue = "Ciento " + CadenaValue;
                if (Elemento.equals("2"))
                    CadenaValue = "Doscientos " + CadenaValue;
                if (Elemento.equals("3"))
                    CadenaValue = "Trecientos " + CadenaValue;
                if (Elemento.equals("4"))
                    CadenaValue = "Cuatrocientos " + CadenaValue;
                if (Elemento.equals("5"))
                    CadenaValue = "Quinientos " + CadenaValue;
                if (Elemento.equals("6"))
                    CadenaValue = "Seiscientos " + CadenaValue;
                if (Elemento.equals("7"))
                    CadenaValue = "Setecientos " + CadenaValue;
                if (Elemento.equals("8"))
                    CadenaValue = "Ochocientos " + CadenaValue;
                if (Elemento.equals("9"))
                    CadenaValue = "Novecientos " + CadenaValue;
                Elemento = CadenaVector.elementAt(i+1).toString();
                if (Elemento.equals("1"))
                {
                    // Eleven to fifteen have their own words, so band is cleared to keep the units
                    // digit from being added again. Sixteen to nineteen use "dieci" plus the units
                    // word.
                    band = false;
                    if (CadenaVector.elementAt(i + 2).toString().equals("0"))
                        CadenaValue = CadenaValue + "Diez ";
                    if (CadenaVector.elementAt(i + 2).toString().equals("1"))
                        CadenaValue = CadenaValue + "Once ";
                    if (CadenaVector.elementAt(i + 2).toString().equals("2"))
                        CadenaValue = CadenaValue + "Doce ";
                    if (CadenaVector.elementAt(i + 2).toString().equals("3"))
                        CadenaValue = CadenaValue + "Trece ";
                    if (CadenaVector.elementAt(i + 2).toString().equals("4"))
                        CadenaValue = CadenaValue + "Catorce ";
                    if (CadenaVector.elementAt(i + 2).toString().equals("5"))
                        CadenaValue = CadenaValue + "Quince ";

                    if (Integer.parseInt(CadenaVector.elementAt(i + 2).toString()) > 5)
                    {
                        CadenaValue = CadenaValue + "dieci";
                        band = true;
                    }
                }
                if (Elemento.equals("2"))
                    CadenaValue = CadenaValue + (CadenaVector.elementAt(i + 2).toString().equals("0") ? "Veinte " : "Veinti");
                // Tens from thirty upward always append " y ". A trailing " y " left by a zero
                // units digit in the last group is removed after the loop.
                if (Elemento.equals("3"))
                    CadenaValue = CadenaValue + "Treinta y ";
                if (Elemento.equals("4"))
                    CadenaValue = CadenaValue + "Cuarenta y ";
                if (Elemento.equals("5"))
                    CadenaValue = CadenaValue + "Cincuenta y ";
                if (Elemento.equals("6"))
                    CadenaValue = CadenaValue + "Sesenta y ";
                if (Elemento.equals("7"))
                    CadenaValue = CadenaValue + "Setenta y ";
                if (Elemento.equals("8"))
                    CadenaValue = CadenaValue + "Ochenta y ";
                if (Elemento.equals("9"))
                    CadenaValue = CadenaValue + "Noventa y ";
                Elemento = CadenaVector.elementAt(i + 2).toString();
                if (band)
                {
                    if (Elemento.equals("1"))
                        CadenaValue = CadenaValue + "Un";
                    if (Elemento.equals("2"))
                        CadenaValue = CadenaValue + "Dos";
                    if (Elemento.equals("3"))
                        CadenaValue = CadenaValue + "Tres";
                    if (Elemento.equals("4"))
                        CadenaValue = CadenaValue + "Cuatro";
                    if (Elemento.equals("5"))
                        CadenaValue = CadenaValue + "Cinco";
                    if (Elemento.equals("6"))
                        CadenaValue = CadenaValue + "Seis";
                    if (Elemento.equals("7"))
                        CadenaValue = CadenaValue + "Siete";
                    if (Elemento.equals("8"))
                        CadenaValue = CadenaValue + "Ocho";
                    if (Elemento.equals("9"))
                        CadenaValue = CadenaValue + "Nueve";
                }
                All += CadenaValue;
            }
            System.out.println(CadenaValue);
            CadenaValue = All;

            if (CadenaValue.substring(CadenaValue.length() - 3, CadenaValue.length()).equals(" y "))
                CadenaValue = CadenaValue.substring(0, CadenaValue.length() - 3);
            CadenaValue = CadenaValue + " " + CadenaCentavos + "/100";
            String CadenaValueCentavos = "";
            System.out.println(CadenaValue);

        }
        catch (Exception e)
        {
            System.out.println(e);
        }
        // Any exception is only printed, and whatever CadenaValue held at that point is returned.
        return CadenaValue.toLowerCase();
    }

    /**
     * Expects yyyy-MM-dd. Shorter input throws, and a month outside 01 to 12 returns "". The day
     * keeps its leading zero, so "yyyy-03-dd" gives "dd de Marzo de yyyy".
     */
    public String ConvertirFechaATexto(String cadena)
    {
//formato yyyy-MM-dd
        if (cadena.substring(5,7).equals("01"))//Fecha en Enero
        {
            return cadena.substring(8,10) + " de Enero de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("02"))//Fecha en Febrero
        {
            return cadena.substring(8,10) + " de Febrero de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("03"))//Fecha en Marzo
        {
            return cadena.substring(8,10) + " de Marzo de " + cadena.substring(0,4);
        }        
        if (cadena.substring(5,7).equals("04"))//Fecha en Abril
        {
            return cadena.substring(8,10) + " de Abril de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("05"))//Fecha en Mayo
        {
            return cadena.substring(8,10) + " de Mayo de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("06"))//Fecha en Junio
        {
            return cadena.substring(8,10) + " de Junio de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("07"))//Fecha en Julio
        {
            return cadena.substring(8,10) + " de Julio de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("08"))//Fecha en Agosto
        {
            return cadena.substring(8,10) + " de Agosto de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("09"))//Fecha en Septiembre
        {
            return cadena.substring(8,10) + " de Septiembre de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("10"))//Fecha en Octubre
        {
            return cadena.substring(8,10) + " de Octubre de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("11"))//Fecha en Noviembre
        {
            return cadena.substring(8,10) + " de Noviembre de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("12"))//Fecha en Diciembre
        {
            return cadena.substring(8,10) + " de Diciembre de " + cadena.substring(0,4);
        }
        return "";
    }


    public Object [][] covertirVector(Vector vector, int columnas)
    {
        // vector.size() must be a multiple of columnas, and columnas must be nonzero. Elements
        // fill rows left to right, e.g. 6 elements with 3 columns give 2 rows. col is 1-based,
        // hence col - 1.
        Object [][] obj = new Object[vector.size()/columnas][columnas];
        int col = 1;
        for (int i = 0; i < vector.size(); i++)
        {
            int fila = (int)(i / columnas);
            obj[fila][col -1] = vector.elementAt(i).toString();
            System.out.println("fila:" + fila + " columna:" + col + " dato" + vector.elementAt(i).toString());
            col++;
            if (col > columnas)
                col = 1;
        }
        return obj;
    }


    public void covertirVector(Object [][] obj, ArrayList<beansGenerico> list, int columnas)
    {
        obj = new Object[list.size()][columnas];
        for (int i = 0; i < list.size(); i++)
        {
            obj[i][0] = list.get(i).getId();
            obj[i][1] = list.get(i).getNombre();
            System.out.println("fila:" + i + " dato" + list.get(i).getNombre());
        }
    }

    public BufferedImage iconToImage(Icon icon) {
        if (icon instanceof ImageIcon) {
            return BufferedImageBuilder.toBufferedImage(((ImageIcon)icon).getImage());
        }
        else {
            // Icons other than ImageIcon are painted into an image compatible with the default
            // screen, so this path needs a graphics environment with a screen device.
            int w = icon.getIconWidth();
            int h = icon.getIconHeight();
            GraphicsEnvironment ge =
            GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice gd = ge.getDefaultScreenDevice();
            GraphicsConfiguration gc = gd.getDefaultConfiguration();
            BufferedImage image = gc.createCompatibleImage(w, h);
            Graphics2D g = image.createGraphics();
            icon.paintIcon(null, g, 0, 0);
            g.dispose();
            return BufferedImageBuilder.toBufferedImage(image);
        }
    }

    /**
     * Reads the whole blob into memory and scales it to ancho by alto. Any failure clears the
     * label's icon instead of throwing.
     */
    public void LoadImage(Blob blob, JLabel imagen, int ancho, int alto)
    {
        try {
            InputStream input =blob.getBinaryStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[]rb = new byte[127];
            int ch = 0;
            while((ch=input.read(rb))!=-1){
            output.write(rb, 0, ch);
            }
            byte[] b =output.toByteArray();
            input.close();
            output.close();
            ImageIcon ByteImage = new ImageIcon(b);
            imagen.setIcon(new ImageIcon((ByteImage.getImage().getScaledInstance(ancho, alto, 0))));
       }
       catch(Exception e){
            imagen.setIcon(null);
       }
    }

    public ImageIcon LoadImage(Blob blob)
    {
        ImageIcon ByteImage = null;
        try {
            InputStream input =blob.getBinaryStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[]rb = new byte[100000];
            int ch = 0;
            // read returns -1 at end of stream and never 0 for a non-empty buffer, so this stops
            // at the same point as a != -1 check.
            while((ch=input.read(rb))>0){
            output.write(rb, 0, ch);
            }
            byte[] b =output.toByteArray();
            input.close();
            output.close();
            ByteImage = new ImageIcon(b);
       }
       catch(Exception e){
           // On failure the trace is printed and null is returned.
           e.printStackTrace();
       }
       return ByteImage;
    }
    

     public void LoadImage(Blob blob, JLabel imagen)
    {
        try {
            InputStream input =blob.getBinaryStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[]rb = new byte[127];
            int ch = 0;
            while((ch=input.read(rb))!=-1){
            output.write(rb, 0, ch);
            }
            byte[] b =output.toByteArray();
            input.close();
            output.close();
            ImageIcon ByteImage = new ImageIcon(b);
            imagen.setIcon(new ImageIcon(ByteImage.getImage()));
       }
       catch(Exception e){
            imagen.setIcon(null);
       }
    }
    public String ConvetirFecha(String Fecha, String FormatEntrada, String FormatSalida)
    {
       Format f = new SimpleDateFormat(FormatSalida);
       SimpleDateFormat formato = new SimpleDateFormat(FormatEntrada);
       java.util.Date d = null;
       try {
               d = formato.parse(Fecha);
            } catch (ParseException e) {
      }
      // On a parse failure d stays null and formatting null throws, so that exception reaches the
      // caller.
      String s = f.format(d);
      return  s;
    }


    public double round(double d, int decimalPlace)
    {
        // Goes through Double.toString so the decimal text is rounded, not the binary expansion:
        // 2.675 gives 2.68 here, while new BigDecimal(2.675) is slightly below 2.675 and would
        // give 2.67.
        BigDecimal bd = new BigDecimal(Double.toString(d));
        bd = bd.setScale(decimalPlace,BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    public boolean esFechaValida(String fecha, String format)
    {
         SimpleDateFormat sdf = new SimpleDateFormat(format);
         java.util.Date d = null;
         try {
                  d = sdf.parse(fecha);
              } catch (ParseException e) {
                  return false;
       }
       // Formatting the parsed date back and comparing rejects input that parses only leniently or
       // partially, such as a month of 13 rolled into the next year, trailing text after the date,
       // or a month written without its leading zero against "MM".
       if(!sdf.format(d).equals(fecha))
       {
          return false;
       }
       return true;
    }

    //Metodo que carga las empresas activas en el combo
    public static void LoadEmpresas(Connection conn, Vector idEmpresa, JComboBox nombreEmpresa, String textoInicial)
    {
        try {
            // The placeholder at index 0 keeps idEmpresa positions aligned with the combo's item
            // indices. Both are appended to without clearing, so the caller must pass them empty.
            idEmpresa.add("0");
            nombreEmpresa.addItem(textoInicial);
            String sql = "SELECT id_empresa,nombre_empresa FROM per_empresas wHERE ACTIVO = 'A' ORDER BY nombre_empresa";
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while(rs.next())
            {
                idEmpresa.add(rs.getString("id_EMPRESA"));
                nombreEmpresa.addItem(rs.getString("nombre_EMPRESA"));
            }
            rs.close();
            stmt.close();

            // A size of 2 means exactly one active company besides the placeholder, so that
            // company is preselected.
            if (idEmpresa.size() == 2)
                nombreEmpresa.setSelectedIndex(1);

        } catch (SQLException e)
        {
            System.out.println(e);
        }
   }

    /**
     * Cantidad is the years of service: the day count from ObtenerDiasDiferencia divided by 365.0.
     */
    public double CalcularAguinaldo(Connection conn,
            String  fechaFin,
            String fechaIngreso,
            double  salario,
            String  band,
            boolean esIndemnizacion)
    {
        try
        {
            double  Cantidad        = ObtenerDiasDiferencia(fechaIngreso, fechaFin, conn) / 365.0;
            String  Proporcional    = "";
            double  dias            = 0.0;
            double  Aguinaldo       = 0.0;
            // The per_quavovio row whose range holds the years of service, with desde inclusive
            // and hasta exclusive, supplies the days and the proportional flag. If several rows
            // match, the last one wins. If none match, dias stays 0 and the result is 0 when band
            // is "Si".
            String sql = "select * from per_quavovio where "+Cantidad + " >= desde  and "+Cantidad+"<  hasta";
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next())
            {
                Proporcional = rs.getString("proporcional");
                dias = rs.getDouble("dias");
            }
            rs.close();
            stmt.close();
            // When band is not "Si" the whole salario is returned unchanged. Any exception returns
            // 0.
            if (band.equals("Si"))
            {
                // Proportional amount equals (days worked + 1) times dias times the daily salary,
                // divided by 365. Example: salario 900 gives a daily 30, so dias 15 gives 450. A
                // difference of 181 days gives 450 * 182 / 365, about 224.38.
                if(Proporcional.equals("Si") && !esIndemnizacion)
                    Aguinaldo = (ObtenerDiasDiferencia(fechaIngreso, fechaFin, conn)+ 1)*((dias * (salario/30.0)) / 365.0);
                else
                    Aguinaldo = dias * (salario/30.0);
            }
            else
                Aguinaldo = salario;

            return Aguinaldo;
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
        return 0;
    }
    
    public double calcularSalarioPromedio(Connection conn,
            String idEmpleado,
            String fechaFin,
            double salarioEmpleado,
            int    ultimosMeses,
            String idTipoPlanilla)
    {
        // Starting from the current salary means any failure in the query falls back to it.
        double salarioPromedio = salarioEmpleado;
        beanEmpleados datosEmpleado = loadEmpleado(conn, idEmpleado);
        if(idEmpleado.equals("00008"))
        {
            System.out.println();
        }
        try {
          String consulta    = "select planillasObtenerSalarioPromedioEmpleado(?,?,?) as total";
            System.out.println(consulta);
          PreparedStatement stmt = conn.prepareStatement(consulta);
          stmt.setString(1, idEmpleado);
          stmt.setString(2, fechaFin);
          stmt.setString(3, datosEmpleado.getPeriodicidadPlanilla());                
          ResultSet rs = stmt.executeQuery();
          while (rs.next())
          {
              // A NULL result reads as 0 from getDouble, which the final check turns into the
              // current salary.
              salarioPromedio= rs.getDouble("TOTAL");
          }
          rs.close();
          stmt.close();
         } catch (Exception e)
        {
            Ap.GetMessage("Error calculo de salario promedio: " + e.toString(),1,"");
            e.printStackTrace();
        }
        //se usa el promedio solo si no es cero ni menor que el salario actual
        return salarioPromedio != 0 && !(salarioPromedio < salarioEmpleado) ? salarioPromedio : salarioEmpleado;
    }
    
    
    public double calcularOtrosAguinaldo(Connection conn, String FechaCierre, String idEmpleado)
    {
        double value = 0.0;
        try 
        {
            // Matches rows by the first four characters of the stored fecha, so FechaCierre must
            // begin with the four-digit year. With no matching rows the sum is NULL and getDouble
            // gives 0.0.
            String sql = "select sum(monto) as total from per_quavovio_otros where id_empleado = ? " + 
                         "and   mid(fecha,1,4) = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idEmpleado);
            stmt.setString(2, FechaCierre.substring(0, 4));
            ResultSet rs = stmt.executeQuery();
            while (rs.next())
            {
                value = rs.getDouble("total");
            }
            rs.close();
            stmt.close();
            return value;
        }
        catch (Exception e)
        {
           System.out.println(e);
           return 0.0;
        }
     }


    public  void loadBancos(Connection conn, JComboBox combo, String valorPredeterminado)
    {
        String sql = "select id_banco, nombre_banco from far_bancos where activo = 'A' and id_banco <> 0 order by nombre_banco";
        // The combo is cleared first. The placeholder takes id "0", and the query excludes
        // id_banco 0 so no bank shares that id.
        combo.removeAllItems();
        combo.addItem(new beansBancos("0", valorPredeterminado));
        try
        {
           Statement stmt = conn.createStatement();
           ResultSet rs = stmt.executeQuery(sql);
           while (rs.next())
           {
               combo.addItem(new beansBancos(rs.getString("id_banco"), rs.getString("nombre_banco")));
           }
           rs.close();
           stmt.close();
        }
        catch (Exception e)
        {
           FrameSolriMex.Ap.GetMessage(e.toString(),1,"");
        }
    }
    
   
}
