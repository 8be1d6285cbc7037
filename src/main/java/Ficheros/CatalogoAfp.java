/*
 * Shows the rows of the per_afps table as code and name in a read-only table, and shows the chosen
 * row's full record in a form where it can be updated or deleted. The constructor stores the
 * connection, builds the layout in jbInit and fills the table in LoadTable. Selecting a row sets
 * SelectedItem, calls SelectValue to read that record by its code, and locks the form. The edit
 * and delete buttons then show one of two confirm buttons that share one spot. Each confirm button
 * runs its SQL and reloads the table. New records are entered in a separate IngresarAfp window,
 * and the table is reloaded after it returns.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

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
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class CatalogoAfp  extends JFrame
{
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private Connection conn = null;
    /**
     * Set to true when a non-empty row selection arrives; the edit and delete buttons refuse to
     * act until it is true.
     */
    public boolean SelectedItem = false;
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JTextField Campo1 = new JTextField();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    private JButton jButton3 = new JButton();
    private JButton jButton4 = new JButton();
    private JButton jButton5 = new JButton();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    Image Logo = new ImageIcon(getClass().getResource("Imagenes/LogoWS.png")).getImage();
    /**
     * Flat store for every cell, row by row, two values per row: cell (r, c) sits at index r*2+c.
     * For example [1, A, 2, B] gives getValueAt(1,1) = index 3 = "B".
     */
    Vector columns = new Vector();
    /**
     * Header texts by column index; LoadTable fills it before the model is attached, so
     * getColumnName can read indexes 0 and 1.
     */
    Vector Nombrecolumns = new Vector();
    /**
     * Model that reads the columns and Nombrecolumns vectors as they are at each call, so
     * refilling them in LoadTable changes what the table shows.
     */
    TableModel dataModel = new AbstractTableModel()
    {
        public int getColumnCount()
        {
            return 2;
        }

        public int getRowCount()
        {
            // Two vector entries make one row; an odd count would leave the last entry out of
            // every row.
            return ( columns.size() / 2 );
        }

        public Object getValueAt( int row, int col )
        {
            // The +1-1 cancels out, so this is row*2+col into the flat vector.
            return columns.elementAt ( ( row + 1 - 1) * 2 + col );
        }

        public String getColumnName ( int column )
        {
             return Nombrecolumns.elementAt( column ).toString();
        }

        public Class getColumnClass( int c )
        {
             // Takes the class from row 0, so it needs at least one loaded row; LoadTable stores
             // getString results there, so the class is the class of that stored value.
             return getValueAt( 0,c ).getClass();
        }
        public boolean isCellEditable(int row, int col)
        {
        	 // No cell is editable, so the form panel is the only place to change a record.
        	 return false;
        }

        public void setValueAt( Object aValue, int row, int column )
        {
            // Appends to the end of the flat vector whatever row and column are given; editing is
            // off, so JTable does not call this through a cell editor.
            columns.add( aValue );
        }


    };
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    /**
     * Taken from the first selection event. It stays null until a row is picked, which is why
     * jButton3_actionPerformed checks it before clearing.
     */
    private ListSelectionModel lsm = null;
     private JLabel jLabel4 = new JLabel();
     private JTextField Campo2 = new JTextField();
     private JComboBox Campo4 = new JComboBox();
     private JLabel jLabel5 = new JLabel();
     private JTextField Campo3 = new JTextField();
     private JLabel jLabel6 = new JLabel();
     private JTextField Campo5 = new JTextField();
     private JTextField limite = new JTextField();
     private JLabel jLabel7 = new JLabel();
       /**
        * conn must be set before LoadTable, which queries through it. Any exception during setup
        * is only printed, and a partly built window can still be returned.
        */
       public CatalogoAfp( Connection conn )
      {
           try
           {
               this.conn = conn;
               jbInit();
               setResizable(false);
               LoadTable();
               Gt.centerFrame( this );
               setIconImage(GeneralTools.logoWiploy);
               setResizable(false);
           }
           catch( Exception e )
           {
               e.printStackTrace();
           }
      }

         /**
          * Instance field initializers run before the constructor body, so Ap and Gt are ready
          * when jbInit and the constructor use them, although they are declared lower down.
          */
         ApplicationMessages Ap = new ApplicationMessages();
         GeneralTools Gt = new GeneralTools();
          /**
           * Absolute layout on the content pane. jPanel1 holds the form fields, jPanel2 the new,
           * edit and delete buttons, and jPanel3 the two confirm buttons. Fields start read-only
           * and both confirm buttons start disabled.
           */
          private void jbInit() throws Exception {
        	  getContentPane().setLayout( null );
        	  setSize( new Dimension( 639, 311 ));
        	  setTitle(GeneralTools.getNombreEmpresa()+ " -  Fichero de Afp's");
          jPanel3.setLayout( xYLayout3 );
          jPanel1.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
          jPanel1.setLayout( xYLayout1 );
          jPanel1.setBounds( new Rectangle( 330, 5, 295, 160 ) );
          jScrollPane1.setBounds( new Rectangle( 5, 5, 320, 265 ) );
          jPanel2.setLayout( xYLayout2 );
          jTable1.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
          jTable1.addMouseListener( new MouseAdapter()
          {
              public void mouseClicked( MouseEvent e )
              {
                  jTable1_mouseClicked(e);
              }
          }
          );
          jLabel2.setText( "Código:" );
          jLabel2.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
          jLabel3.setText( "Nombre:" );
          jLabel3.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
          jButton1.setFont( new Font( "Verdana", Font.PLAIN, 11 ) );
          jButton1.setEnabled( false );
          jButton2.setFont( new Font( "Verdana", Font.PLAIN, 11 ) );
          jButton2.setEnabled( false );
          jPanel1.add( jLabel7, new XYConstraints( 3, 108, 100, 15 ) );
          jPanel1.add( limite, new XYConstraints( 103, 103, 65, 20 ) );
          jPanel1.add( Campo5, new XYConstraints( 103, 78, 65, 20 ) );
          jPanel1.add( jLabel6, new XYConstraints( 3, 83, 100, 15 ) );
          jPanel1.add( Campo3, new XYConstraints( 103, 53, 65, 20 ) );
          jPanel1.add( jLabel5, new XYConstraints( 3, 58, 100, 15 ) );
          jPanel1.add( Campo4, new XYConstraints( 103, 128, 110, 20 ) );
          jPanel1.add( Campo2, new XYConstraints( 103, 28, 180, 20 ) );
          jPanel1.add( jLabel4, new XYConstraints( 3, 133, 50, 15 ) );
          jPanel1.add( Campo1, new XYConstraints( 103, 3, 45, 20 ) );
          jPanel1.add( jLabel3, new XYConstraints( 3, 33, 50, 15 ) );
          jPanel1.add( jLabel2, new XYConstraints( 3, 8, 50, 15 ) );
          jPanel2.add( jButton5, new XYConstraints( 130, 10, 40, 30 ) );
          jPanel2.add( jButton4, new XYConstraints( 185, 10, 40, 30 ) );
          jPanel2.add( jButton3, new XYConstraints( 75, 10, 40, 30 ) );
          // jButton1 (confirm update) and jButton2 (confirm delete) get the same constraints and
          // overlap. The SetEditable* methods toggle their visibility so only one shows at a time.
          jPanel3.add( jButton1, new XYConstraints( 128, 5, 35, 30 ) );
          jPanel3.add( jButton2, new XYConstraints( 128, 5, 35, 30 ) );
          getContentPane().add( jPanel3, null );
          getContentPane().add( jPanel2, null );
          getContentPane().add( jPanel1, null );
          jScrollPane1.getViewport().add( jTable1, null );
          getContentPane().add( jScrollPane1, null );
          // The table's own selection model; its listener below drives loading the detail form.
          ListSelectionModel rowSM = jTable1.getSelectionModel();
          jButton3.addActionListener( new ActionListener()
          {
              public void actionPerformed( ActionEvent e )
              {
                  jButton3_actionPerformed(e);
              }
          }
          );
          jButton2.addActionListener( new ActionListener()
          {
              public void actionPerformed( ActionEvent e )
              {
                  jButton2_actionPerformed(e);
              }
          }
          );
          jButton1.addActionListener( new ActionListener()
          {
              public void actionPerformed( ActionEvent e )
              {
                  jButton1_actionPerformed(e);
              }
          }
          );
          jButton4.addActionListener( new ActionListener()
          {
              public void actionPerformed( ActionEvent e )
              {
                  jButton4_actionPerformed(e);
              }
          }
          );
          jButton5.addActionListener( new ActionListener()
          {
              public void actionPerformed( ActionEvent e )
              {
                  jButton5_actionPerformed(e);
              }
          }
          );
          Campo1.setEditable( false );
          rowSM.addListSelectionListener( new ListSelectionListener()
          {
              public void valueChanged(ListSelectionEvent e)
              {
                 // Skips the stream of intermediate events while the user drags, so the record is
                 // read once, for the final selection.
                 if ( e.getValueIsAdjusting() )
                     return;

                 lsm = ( ListSelectionModel )e.getSource();
                 if ( lsm.isSelectionEmpty() )
                 {
                     System.out.println( "No rows are selected." );
                 }
                 else
                 {
                    TableModel model1 = jTable1.getModel();
                    // Under the table's default multi-row selection this takes the topmost
                    // selected row. No sorter is set, so the view index is used directly as the
                    // model index.
                    int selectedRow = lsm.getMinSelectionIndex();
                    Object data = model1.getValueAt( selectedRow,0 );
                    // The table only holds code and name, so the rest of the record is read again
                    // from the database by the code in column 0.
                    SelectValue( data.toString() );
                    SelectedItem = true;
                    // Picking another row drops any pending edit or delete mode and relocks the
                    // form.
                    SetNotEditable();
                 }
              }

          }
          );
          limite.setEditable( false );
          limite.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
          jLabel7.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
          jLabel7.setText( "Limite:" );
          jLabel6.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
          jLabel6.setText( "Porc. Patronal:" );
          Campo5.setEditable( false );
          Campo5.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
          Icon Delete = new ImageIcon ( getClass().getResource( Gt.FICHEROS_IMAGEN_BORRAR ));
          Icon Edit = new ImageIcon ( getClass().getResource( Gt.FICHEROS_IMAGEN_EDITAR ));
          Icon New = new ImageIcon ( getClass().getResource( Gt.FICHEROS_IMAGEN_NUEVO ));
          Icon Ok = new ImageIcon (  getClass().getResource( Gt.FICHEROS_IMAGEN_OK ));
          Campo3.setEditable( false );
          Campo3.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
          jLabel5.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
          jLabel5.setText( "Porc. Descuento:" );
          jButton4.setToolTipText( "Eliminar Registro" );
          Campo4.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
          Campo4.setEnabled( false );
          Campo2.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
          Campo2.setEditable( false );
          jLabel4.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
          jLabel4.setText( "Estado:" );
          jButton1.setIcon( Ok );
          jButton2.setIcon( Ok );
          jScrollPane1.setVerticalScrollBarPolicy( jScrollPane1.VERTICAL_SCROLLBAR_ALWAYS );
          jButton5.setToolTipText( "Actualizar Registro" );
          jButton3.setToolTipText( "Nuevo Registro" );
          jPanel3.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
          jPanel3.setBounds( new Rectangle( 330, 170, 295, 45 ) );
          Campo1.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
          jPanel2.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
          jPanel2.setBounds( new Rectangle( 330, 220, 295, 50 ) );
          jButton4.setIcon( Delete );
          jButton5.setIcon( Edit );
          jButton3.setIcon( New );
          // The blank first entry stands for no state chosen. jButton1_actionPerformed rejects
          // index 0, which also keeps Actualizar from taking a character of the empty string.
          Campo4.addItem("");
          Campo4.addItem( "Activo" );
          Campo4.addItem( "Inactivo" );
      }

      private void jTable1_mouseClicked( MouseEvent e )
      {
    	  //Vacio
      }

      /**
       * Refills the table from the database ordered by name, reattaches the model and restyles
       * columns and header. It is called after every update, delete or insert, so the list shows
       * the stored data. On an SQL error it prints the error and shows a message, and the vectors
       * may be left partly filled.
       */
      private void LoadTable()
      {
          try
          {
              Statement stmt = conn.createStatement();
              ResultSet rs = stmt.executeQuery( "select * from per_afps oRDER BY nombre_afp" );
              // Both vectors are emptied first, so a reload replaces the rows instead of adding to
              // them.
              columns.removeAllElements();
              Nombrecolumns.removeAllElements();
              Nombrecolumns.add( "Cód." );
              Nombrecolumns.add( "Nombre" );
              while( rs.next() )
              {
                  columns.add( rs.getString( "id_afp" 			) );
                  columns.add( rs.getString( "nombre_afp" 		) );
              }

              rs.close();
              stmt.close();
              jTable1.setModel( dataModel );
              // Columns are looked up by their header text, which comes from Nombrecolumns through
              // getColumnName.
              jTable1.getColumn( jTable1.getColumnName( 0 )).setPreferredWidth( 40 );
              jTable1.getColumn( jTable1.getColumnName( 1 )).setPreferredWidth( 260 );
              jTable1.setRowHeight( 20 );
              jTable1.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
              // This renderer goes to the header (centered, grey, bold), not the cells.
              DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
              renderer.setHorizontalAlignment( JLabel.CENTER );
              renderer.setBackground( new Color( 224, 223, 227 ) );
              renderer.setFont( new Font( "Verdana", Font.BOLD, 10 ) );
              renderer.setBorder( jTable1.getBorder() );
              JTableHeader tj = jTable1.getTableHeader();
              tj.setDefaultRenderer( renderer );
          }
          catch( SQLException e )
          {
              System.out.println( e );
              Ap.GetMessage( e.toString(),1,"" );
          }
      }

      /**
       * Fills the form from the row whose id_afp equals code. Bound as a parameter, so quotes in
       * the code are passed as data. If no row matches, the loop does not run and the fields keep
       * their earlier values. SQL errors are only printed.
       */
      public void SelectValue( String code )
      {
          try
          {
              PreparedStatement stmt = conn.prepareStatement( "select * FROM per_afps wHERE id_afp = ?" );
              stmt.setString( 1, code );
              ResultSet rs = stmt.executeQuery();
              while( rs.next() )
              {
                Campo1.setText( rs.getString( "id_afp" ) );
                Campo2.setText( rs.getString( "nombre_afp" ) );
                // The three numeric columns are shown through Gt.FormatValue with the same "#.##"
                // pattern.
                Campo3.setText( Gt.FormatValue( "#.##", rs.getDouble( "porcentaje" ) ) );
                Campo5.setText( Gt.FormatValue( "#.##", rs.getDouble( "porcentaje_patronal" ) ) );
                limite.setText( Gt.FormatValue( "#.##", rs.getDouble( "limite_descuento" ) ) );
                // An ACTIVO value of "A" maps to "Activo", and any other value maps to "Inactivo".
                // Actualizar writes back the first letter of the chosen item.
                if ( rs.getString( "ACTIVO" ).equals( "A" ) ) Campo4.setSelectedItem( "Activo" );
                else Campo4.setSelectedItem( "Inactivo" );

              }
              rs.close();
              stmt.close();
           }
              catch( SQLException e )
              {
                  System.out.println( e );
              }

        }

       /**
        * Update mode: the form fields are unlocked and only the update confirm button is shown and
        * enabled.
        */
       private void SetEditableUpdate()
       {
    	   Gt.habilitarCamposFicheros( jPanel1,true );
           jButton1.setEnabled( true );
           jButton2.setEnabled( false );
           jButton1.setVisible( true );
           jButton2.setVisible( false );
       }

       /**
        * Delete mode: the fields stay locked so the shown record is what gets deleted, and only
        * the delete confirm button is shown.
        */
       private void SetEditableDelete()
       {
    	   Gt.habilitarCamposFicheros( jPanel1,false );
           jButton1.setEnabled( false );
           jButton2.setEnabled( true );
           jButton1.setVisible( false );
           jButton2.setVisible( true );
       }

       /**
        * Resting state: fields locked, both confirm buttons disabled, jButton1 left in the visible
        * slot.
        */
       private void SetNotEditable()
       {
    	   Gt.habilitarCamposFicheros( jPanel1,false );
           jButton1.setEnabled( false );
           jButton2.setEnabled( false );
           jButton1.setVisible( true );
           jButton2.setVisible( false );
       }

       public void CleanDetail()
       {
    	   Gt.setDefaultValueCamposFicheros( jPanel1 );
       }

       /**
        * Edit button: enters update mode only after a row has been selected, otherwise shows a
        * warning.
        */
       private void jButton5_actionPerformed( ActionEvent e )
       {
                 if ( SelectedItem ) SetEditableUpdate();
                 else
                 {
                     Ap.GetMessage( "No ha seleccionado ningun Registro !!!",2,"Mensaje" );
                 }
       }

       /**
        * Delete button: same gate as the edit button, but enters delete mode.
        */
       private void jButton4_actionPerformed( ActionEvent e )
       {
           if ( SelectedItem ) SetEditableDelete();
           else
           {
               Ap.GetMessage( "No ha seleccionado ningun Registro !!!",2,"Mensaje" );
           }
       }

       /**
        * Writes the form back to the row keyed by Campo1. Returns true on success. On SQL error it
        * prints and logs the error, shows a message and returns false.
        */
       private boolean Actualizar()
       {
          boolean band = false;
          try
          {
              // el nombre va como parametro para admitir comillas
              String sql = "UPDATE per_afps sET nombre_afp = ?, "+
              "porcentaje = ?, "+
              "porcentaje_patronal = ?, "+
              "limite_descuento ="+Gt.TextFieldToDouble( limite )+", "+
              "ACTIVO = ? "+
              "where id_afp = ?" ;
              // limite_descuento is put into the SQL text as the number from Gt.TextFieldToDouble.
              // The other values are bound below.
              PreparedStatement stmt = conn.prepareStatement( sql );
              stmt.setString( 1, Campo2.getText() );
              // Thousands separators are removed before parsing, e.g. "1,234.5" becomes "1234.5".
              // jButton1_actionPerformed has already checked the same stripped text with
              // IsCurrency.
              stmt.setDouble( 2, Double.parseDouble( Campo3.getText().replaceAll( ",","" ).trim() ) );
              stmt.setDouble( 3, Double.parseDouble( Campo5.getText().replaceAll( ",","" ).trim() ) );
              // First letter of the state item: "Activo" gives "A" and "Inactivo" gives "I", the
              // codes SelectValue reads back.
              stmt.setString( 4, Campo4.getSelectedItem().toString().substring( 0,1 ) );
              stmt.setString( 5, Campo1.getText() );
              System.out.println( sql );
              stmt.executeUpdate();
              stmt.close();
              return true;
          }
          catch( SQLException e )
          {
              System.out.println( e );
              Gt.WriteLog( e.toString(),conn );
              Ap.GetMessage( e.toString(),1,"" );
              return false;
          }
       }

       /**
        * Deletes the row whose id_afp is in Campo1. On SQL error it logs the error, shows the
        * database message for the error code and returns false.
        */
       private boolean Eliminar()
       {
           boolean band = false;
           try
           {
               String sql = "delete "+
               " from per_afps where id_afp = ?" ;
               PreparedStatement stmt = conn.prepareStatement( sql );
               stmt.setString( 1, Campo1.getText() );
               System.out.println( sql );
               stmt.executeUpdate();
               stmt.close();
           }
           catch( SQLException e )
           {
               System.out.println( e+" "+e.getErrorCode() );
               Gt.WriteLog( e.toString(),conn );
               Ap.GetBdMessage( e.getErrorCode() );
               return false;
           }
           // Runs only after a successful delete. lsm is set at this point because delete mode
           // needs SelectedItem, which is only set in the selection listener that assigns lsm. The
           // resulting empty-selection event only prints a line.
           lsm.clearSelection();
           return true;
       }

       /**
        * Confirm update: checks the name, both percentages, the limit and the state in that order,
        * stopping at and focusing the first bad field. Then it asks for confirmation before
        * writing, reloading and relocking.
        */
       private void jButton1_actionPerformed( ActionEvent e )
       {
           if ( Campo2.getText().length() == 0 )
           {
               Ap.GetMessage( "El nombre de la afp no puede ser vacio.",3,"Mensaje de Sistema" );
               Campo2.grabFocus();
               return;
           }
           if ( !Gt.IsCurrency( Campo3.getText().replaceAll( ",","" ) ) )
           {
              Ap.GetMessage( "El porcentaje de descuento en planilla no es valido.",3,"Mensaje de Sistema" );
              Campo3.grabFocus();
              return;
            }
           if ( !Gt.IsCurrency( Campo5.getText().replaceAll( ",","" ) ) )
            {
               Ap.GetMessage( "El porcentaje de descuento patronal no es valido.",3,"Mensaje de Sistema" );
               Campo5.grabFocus();
               return;
            }
            // Unlike the two percentages, limite is checked without removing commas first.
            if ( !Gt.IsCurrency( limite.getText() ) )
            {
               Ap.GetMessage( "El limite no es valido.",3,"Mensaje de Sistema" );
               limite.grabFocus();
               return;
            }
           if ( Campo4.getSelectedIndex() == 0 )
           {
               Ap.GetMessage( "Debe seleccionar un estado !!!",3,"Mensaje de Sistema" );
               Campo4.grabFocus();
               return;
           }
           if ( Ap.GetMessage( "Esta Seguro que desea Actualizar este Registro ?",4,"Mensaje de Sistema" ) )
           {
               // The success flag is not used. The table is reloaded and the form relocked whether
               // or not the update succeeded.
               Actualizar();
               LoadTable();
               SetNotEditable();
           }
       }

       /**
        * Confirm delete: after confirmation it deletes, reloads, clears the form and relocks. The
        * clearing runs even if the delete fails.
        */
       private void jButton2_actionPerformed( ActionEvent e )
       {
           if ( Ap.GetMessage( "Esta Seguro que desea Eliminar este Registro ?",4,"Mensaje de Sistema" ) )
           {
        	   Eliminar();
               LoadTable();
               CleanDetail();
               SetNotEditable();
           }

       }

       /**
        * New button: opens IngresarAfp with this window as parent and the shared connection. The
        * form is cleared and the table reloaded right after setVisible returns.
        */
       private void jButton3_actionPerformed( ActionEvent e )
       {
               //nueva afp.
    	   		IngresarAfp Frame = new IngresarAfp( this,"", true,conn );
                Frame.setVisible( true );
                CleanDetail();
                // Sets the code field to empty directly after CleanDetail, so Campo1 is left
                // empty.
                Campo1.setText( "" );
                SetNotEditable();
                LoadTable();
                // lsm is null if no row was ever selected, so clearing is skipped then.
                if ( lsm != null  )  lsm.clearSelection();
               
       }




}
