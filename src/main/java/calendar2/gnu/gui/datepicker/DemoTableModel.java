package calendar2.gnu.gui.datepicker;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Table model for demo program
 *
 */
public class DemoTableModel extends AbstractTableModel
{

    /**
     * Model column order, which differs from the DataSource indexes. loadData maps one onto the
     * other.
     */
    public static final int NAME = 0;

    public static final int BIRTHDATE = 1;

    public static final int PHONE = 2;

    public static final int RATE = 3;

    public static final int RATING = 4;

    protected static class ColumnInfo
    {
    	protected String name;
        protected Class type;
        protected int preferedWidth;

        protected ColumnInfo(String aName, Class aType, int aWidth)
        {
        	name = aName;
            type = aType;
            preferedWidth = aWidth;
        }
    }

    /**
     * Order must match the index constants above. Only Birthday is typed as Date, so only that
     * column picks up the Date renderer and editor set in setColumnFormat.
     */
    private ColumnInfo[] columns = { new ColumnInfo( "Name",
    		                                         classForName("java.lang.String"),
                                                     30 ),
                                     new ColumnInfo( "Birthday",
                                                     classForName("java.util.Date"),
                                                     12 ),
                                     new ColumnInfo( "Phone",
                                                     classForName("java.lang.String"),
                                                     14 ),
                                     new ColumnInfo( "Per Hour",
                                                     classForName("java.lang.String"),
                                                     6 ),
                                     new ColumnInfo( "Rating",
                                                     classForName("java.lang.String"),
                                                     10 ) };


    protected Vector _rowCache;

    protected DataSource _dataSource = new DataSource();
    
    /**
     * default constructor for this model.
     */
    public DemoTableModel()
    {
        super();
        loadData();
    }

    /**
     * @returns the total number of columns in this model
     */
    public int getColumnCount()
    {
        return columns.length;
    }

    public String getColumnName( int modelColumn )
    {
        return columns[modelColumn].name;
    }

    public Class getColumnClass(int modelColumn)
    {
        return columns[modelColumn].type;

    }

    /**
     * Associates <strong>existing</strong> cell renderers / editors with 
     * their respective data types
     */
    void setColumnFormat( JTable jTable ) 
    {
    	TableColumnModel columnModel = jTable.getColumnModel();
        columnModel.getColumnCount();

        // The Date defaults take effect through getColumnClass.
        jTable.setDefaultRenderer( classForName("java.util.Date"),
                                   new DateCellRenderer("dd/MM/yyyy") );

        jTable.setDefaultEditor( classForName("java.util.Date"),
                                   new DateCellEditor("dd/MM/yyyy") );

        // getColumn takes a view position, so this assumes the columns are still in model order.
        jTable.getColumnModel().getColumn(RATING).setCellRenderer( new RatingRenderer() );
        jTable.getColumnModel().getColumn(RATING).setCellEditor( new RatingEditor() );
       

    }

	public Object getValueAt(int modelRow, int modelColumn)
	{
		return ((Object[])_rowCache.elementAt(modelRow))[modelColumn];

	}

	public int getRowCount()
	{
		if (_rowCache == null)
			return 0;
		else
			return _rowCache.size();
	}

    /**
     * a cell is editable, unless it is the first column.
     */
	public boolean isCellEditable(int modelRow, int modelColumn)
	{
		// Column 0, the name, is read-only.
		return (modelColumn != 0);
	}

    /**
     * Loads data fetched from the data source
     */
	public void loadData()
	{
		// Replaced wholesale, so calling this again reloads from the source.
		_rowCache = new Vector();

		int rowsRead = 0;

		try
        {
            // Ends only by an exception, normally the one getRow throws past the end. Any other
            // exception also stops loading. rowsRead counts the failed read too, so 5 rows print
            // 6.
            for (;;) {
                Object[] dataRow = _dataSource.getRow( rowsRead++ );

                Object[] row = new Object[ getColumnCount() ];

                // This is where we create the row value from the source columns
                //
                // Name
                row[0] = dataRow[DataSource.NAME];

                // DOB
                row[1] = dataRow[DataSource.DOB];

                // Phone
                row[2] = dataRow[DataSource.PHONE];


                // PerHour
                row[3] = dataRow[DataSource.PER_HOUR];

                // Rating
                row[4] = dataRow[DataSource.RATING];

				_rowCache.insertElementAt( row, _rowCache.size() );
            }
        }
        catch( Exception ex )
        {
            /*
			 * No more records
			 */
            System.out.println( "Total Rows Read = " + rowsRead );

            // A null event makes JTable treat the whole table as changed.
            fireTableChanged( null );

        }

	}
	
	/**
	 * Updates only the cache, not the DataSource, and fires no change event.
	 */
	public void setValueAt(Object aValue, int modelRow, int modelColumn)
	{
		((Object[])_rowCache.elementAt(modelRow))[modelColumn] = aValue;
	}

  /**
   * Maps a class name to a java.lang.Class object
   * <BR>
   * If the specified class is not found, then a NoClassDefFoundError is thrown
   * @return java.lang.Class
   * @param cls - the class name to map
   */
  static Class classForName(String cls)
  {
    try
    {
      return Class.forName(cls);
    }
    catch (ClassNotFoundException e)
    {
      // Turns the checked exception into an Error so this can be called from field initializers.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
	


}
