package calendar2.gnu.gui.datepicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * List data source - this object represents a list of 
 * people (with 6 columns) used as demo table data.
 * 
 */
public class DataSource
{
    public static final int NAME = 0;

    public static final int PHONE = 1;

    public static final int DOB = 2;

    public static final int RATING = 3;

    public static final int CERTIFIED = 4;

    public static final int PER_HOUR = 5;
    
    /**
     * Each row follows the column constants above. The DOB cell starts null and is filled in by
     * the static block, so the last three rows keep a null date.
     */
    private static Object[][] rows = { { "Mary Jones", "523-3927", null, new Integer(4), new Boolean(true), new Integer(450) },
            { "Laura Hunt", "486-8897", null, new Integer(1), new Boolean(false), new Integer(300) },
            { "Sam Bananas", "487-9899", null, new Integer(2), new Boolean(false), new Integer(350) },
            { "Ginger Lenz", "581-6190", null, new Integer(1), new Boolean(false), new Integer(300) },
            { "Hank Hoeffer", "583-3245", null, new Integer(3), new Boolean(true), new Integer(425) }
          };

    static {
        // One calendar is reused, so the second date keeps the month and day of the first and only
        // the year changes. The time of day stays at class-load time.
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.YEAR, 1973);
        cal.set(Calendar.MONTH, Calendar.AUGUST);
        cal.set(Calendar.DATE, 4);
        rows[0][2] = cal.getTime();
        
        cal.set(Calendar.YEAR, 1981);
        rows[1][2] = cal.getTime();
    }
    
    DataSource() {}

    /**
     * @param modelRow we are getting the 'modelRow' row of this data source
     * @returns (modelRow)th Object[] of this data source
     */
    public Object[] getRow(int modelRow) throws Exception
    {
        // Only the upper bound is checked. DemoTableModel.loadData relies on this exception to
        // find the end of the data.
        if (modelRow >= rows.length) {
            throw new Exception("Attempt to read past end of data. Index = " 
                                + modelRow + " max = " + rows.length);
        }

        return rows[modelRow];
    }

	public int getRowCount()
	{
        return rows.length;
	}

    public void setValueAt(Object aValue, int modelRow, int modelColumn)
    {
       // Writes into the shared static array, so every instance sees the change.
       rows[modelRow][modelColumn] = aValue;
    }


}
