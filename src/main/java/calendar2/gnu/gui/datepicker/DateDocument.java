/*
 * A plain text document that refuses any insertion that would make its content longer than 10
 * characters, and beeps when it does. Null or empty insertions are ignored.
 */
package calendar2.gnu.gui.datepicker;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This document insures that the user can enter at most 10 characters.
 */
public class DateDocument extends PlainDocument
{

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
    	
		// The content the insertion would produce is built first. For example, 9 existing
		// characters plus 2 inserted makes 11, which is over the limit, so nothing is inserted.
		StringBuffer b = new StringBuffer( getLength() + value.length() );
   			b.append( getText( 0, offset ) );
   			b.append( value );
   			b.append( getText( offset, getLength()-offset ) );

   		try
   		{
   			if (b.length() > 10) {
   					throw new NumberFormatException();
   			}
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

   		// Only an insertion that passed the length check reaches the document.
   		super.insertString( offset, value, aset );
    }

	

}
