/*
 * A plain text document that accepts an insertion only if the whole resulting text, trimmed,
 * parses as an int that is not above an optional maximum. Rejected insertions beep and leave the
 * text unchanged.
 */
package calendar2.gnu.gui.datepicker;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This document insures that the user can only enter numeric data.
 */
public class IntegerDocument extends PlainDocument
{

    private int maxVal;


	/**
	 * A maximum of zero or less is stored as -1, which means no upper limit.
	 */
	public IntegerDocument( int maxValue ) {
	    if (maxValue > 0) {
	        this.maxVal = maxValue;
        } else {
            this.maxVal = -1;
        }

    }
	public IntegerDocument() {this.maxVal = -1;}

	/* (non-Javadoc)
	 * @see javax.swing.text.Document#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
	 */
	public void insertString( int offset, String value, AttributeSet aset)
    	throws BadLocationException
    {

    	boolean noval = false;

    	if (value == null)
    	{
    		return;
    	}
    	else if (value.length() == 0)
    	{
    		return;
    	}
    	
		StringBuffer b = new StringBuffer( getLength() + value.length() );
   			b.append( getText( 0, offset ) );
   			b.append( value );
   			b.append( getText( offset, getLength()-offset ) );

   		try
   		{
   			// The whole resulting text is checked, not just the inserted part. With a maximum of
   			// 100, inserting "3" after "12" gives 123, which is rejected. Text beyond the int
   			// range fails to parse and is rejected too. A lone "-" fails to parse, but a full
   			// negative number such as "-5" passes, because it is never above the maximum.
   			int xval = Integer.parseInt(b.toString().trim());
   			if (xval > maxVal && maxVal != -1) throw new NumberFormatException();
   		}
   		catch ( NumberFormatException nfe )
   		{
   			noval = true;

   			if ( noval )
   			{
   				Toolkit.getDefaultToolkit().beep();
   				return;
   			}
   		}
   		super.insertString( offset, value, aset );
    }

}
