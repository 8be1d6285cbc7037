/*
 * Renders Date cells as text through a settable DateFormat. A null value shows blank, and a value
 * that is not a Date falls back to the default text rendering.
 */
package calendar2.gnu.gui.datepicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

public class DateCellRenderer extends DefaultTableCellRenderer
{


	DateFormat _dateFormat;

	/**
	 * With this constructor, setDateFormat must be called before any Date value is rendered.
	 */
	public DateCellRenderer()
	{
	}

	public DateCellRenderer( String format )
	{
		this.setDateFormat( new SimpleDateFormat( format ) );
	}

	public DateFormat getDateFormat()
	{
		return _dateFormat;
	}

	public void setDateFormat( DateFormat df )
	{
		_dateFormat = df;
	}

	protected void setValue( Object value )
	{
		try
		{
			if ( value == null )
			{
				setText("");
			}
			else
				setText( _dateFormat.format( (Date)value ) );
		}
		catch ( ClassCastException cce )
		{
			// The value wasn't a Date, so lets just format it as
			// a String
			super.setValue( value );
		}


	}

}
