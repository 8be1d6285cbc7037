package calendar2.gnu.gui.datepicker;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTextField;

public class JDateTextField extends JTextField {

	public String Format = "dd/MM/yyyy";
	public static final int CURRENT_DATE = 0; // Current date
	public static final int BLANKS = 1; // Blanks
	public static final int UNDERSCORES = 2; // Underscores
	public static final int YEAR = 3;
	private static final int BACKSPACE = 8;// Backspace
	private static final int DELETE = 127;// Delete
	private static final int PASTE = 22;// Paste
	private static final int CUT = 24;// Cut
	private int nDefaultType;
	private boolean bAllowNull;
	private boolean warningMessageActive;

	/**
	 * By default a date RECORDED cas be empty ...
	 * 
	 * @param bAuthorizeNullDate
	 */
	public void allowNullDate(boolean bAuthorizeNullDate) {
		bAllowNull = bAuthorizeNullDate;
	}

	/**
	 * Call this method to set a default apprearance of an empty field BLANKS :
	 * will display slash separator and 4 spaces for the year CURRENT_DATE: will
	 * display current date (today) UNDESCORES : same as BLANKS, but display
	 * underscore instead of blanks
	 */
	public void setDefaultType(int type) {
		// The masks are ten characters matching the dd/MM/yyyy slots that getDate reads. Any other
		// type value is treated as CURRENT_DATE.
		if (type == BLANKS) {
			nDefaultType = BLANKS;
			super.setText("  /  /    ");
		} else if (type == UNDERSCORES) {
			nDefaultType = UNDERSCORES;
			super.setText("__/__/____");
		} else if (type == YEAR) {
			nDefaultType = YEAR;
			super.setText("0000");
		} else {
			nDefaultType = CURRENT_DATE;
			Calendar tmp = Calendar.getInstance();
			super.setText(createDateString(tmp.get(Calendar.DAY_OF_MONTH),
					tmp.get(Calendar.MONTH) + 1, tmp.get(Calendar.YEAR)));
		}
	}

	public int getDefaultType() {
		return nDefaultType;
	}

	/**
	 * Sets the date into the textfield
	 * 
	 * @param date
	 *            the date to display in the textfield
	 */
	public void setDate(Date date) {
		Calendar calData = Calendar.getInstance();
		calData.setTime(date);
		String sText = this.Format(createDateString(calData.get(Calendar.DAY_OF_MONTH), calData.get(Calendar.MONTH) + 1,
				calData.get(Calendar.YEAR)));
		super.setText(sText);
	}

	public void setFormat(String Format) {
		this.Format = Format;
	}

	/**
	 * Expects Cad in dd/MM/yyyy, ten characters: day at 0-2, month at 3-5, year at 6-10. Any
	 * Format other than the three listed returns "". In YEAR mode Cad holds only the year and is
	 * returned as is.
	 */
	public String Format(String Cad) {
		String Date = "";
		if (nDefaultType == YEAR) {
			return Cad;
		}
		if (Format.equals("dd/MM/yyyy")) {
			Date = Cad;
		}
		if (Format.equals("MM/dd/yyyy")) {
			Date = Cad.substring(3, 5) + "/" + Cad.substring(0, 2) + "/" + Cad.substring(6, 10);
		}
		if (Format.equals("yyyy/MM/dd")) {
			Date = Cad.substring(6, 10) + "/" + Cad.substring(3, 5) + "/" + Cad.substring(0, 2);
		}
		return Date;
	}

	public void setText(Date date) {
		setDate(date);
	}

	/**
	 * Text is parsed as yyyy/MM/dd or yyyy-MM-dd (or yyyy in YEAR mode), not as the display Format. Null or
	 * unparseable text leaves the field as "" rather than a mask.
	 */
	public void setText(String sText) {
		Date date = null;

		if (sText != null) {
			ParsePosition pos = new ParsePosition(0);
			if (nDefaultType == YEAR) // Only the year
			{
				SimpleDateFormat datef = new SimpleDateFormat("yyyy");
				date = datef.parse(sText, pos);
			} else {
				SimpleDateFormat datef = new SimpleDateFormat("yyyy/MM/dd");
				date = datef.parse(sText.replace('-', '/'), pos);
			}
		}
		if (date == null) {
			super.setText("");
			return;
		}

		setDate(date);
	}

	/**
	 * Returns a String representation of the date entered by the user. The
	 * format of this string is : DD/MM/YYYY
	 * 
	 * @return The string version of the date
	 */
	public String getDateText() {
		Date dDate = this.getDate();
		if (dDate == null) {
			return "";
		}
		Calendar calData = Calendar.getInstance();
		calData.setTime(this.getDate());
		return createDateString(calData.get(Calendar.DAY_OF_MONTH),
				calData.get(Calendar.MONTH) + 1, calData.get(Calendar.YEAR));
	}

	/**
	 * Returns the textual representation of the object
	 * 
	 * @return The string version of the date
	 */
	public String toString() {
		return getText();
	}

	/**
	 * 
	 * @return true if the JDateTextField is empty
	 */
	public boolean isEmptyDate() {
		// Only the two blank masks count as empty; "" or "0000" do not. So with null dates
		// allowed, an empty string still makes getDate throw.
		String sCurrentText = super.getText();
		if (sCurrentText.compareTo("  /  /    ") == 0) {
			return true;
		}
		if (sCurrentText.compareTo("__/__/____") == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the date entered by the user
	 * 
	 * @return the date, or null if the field is empty and null dates are allowed
	 */
	public Date getDate() throws NumberFormatException {
		Calendar calData = Calendar.getInstance();
		String sCurrentText = "";
		String sPart = "";
		Date dDate = null;
		int[] arrayLongMonths = { 1, 3, 5, 7, 8, 10, 12 };
		int nYear = 2002, nMonth = 1, nDay = 1;

		sCurrentText = super.getText();

		// An empty field gives no date when null dates are allowed
		if (bAllowNull && isEmptyDate()) {
			return null;
		}

		Vector<Integer> longMonths = new Vector<>();
		for (int cpt = 0; cpt < arrayLongMonths.length; cpt++) {
			longMonths.addElement(new Integer(arrayLongMonths[cpt]));

		}

		calData.set(nYear, nMonth, nDay, 12, 0, 0);

		try {
			NumberFormatException exception = new NumberFormatException(
					new String("La date " + sCurrentText + " est invalide\n Le format doit être au format DD/MM/YYYY"));

			if (nDefaultType == YEAR) {
				// In YEAR mode the whole text must be digits; the result is January 1 of that
				// year.
				nYear = Integer.parseInt(sCurrentText);
				calData.set(nYear, Calendar.JANUARY, 1, 12, 0, 0);
				dDate = calData.getTime();
				return dDate;
			}

			// Format must be one of the three patterns; otherwise the year string stays empty,
			// parseInt fails, and a NumberFormatException results.
			if (Format.equals("dd/MM/yyyy")) {
				// Spaces are trimmed and underscores dropped before parsing, so "_5" reads as 5.
				// An all-blank part parses as "" and fails.
				sPart = replaceString(sCurrentText.substring(0, 2).trim(), "_", "");
				nDay = Integer.parseInt(sPart);
				sPart = replaceString(sCurrentText.substring(3, 5).trim(), "_", "");
				nMonth = Integer.parseInt(sPart);
				sPart = replaceString(sCurrentText.substring(6).trim(), "_", "");
			}

			if (Format.equals("MM/dd/yyyy")) {
				sPart = replaceString(sCurrentText.substring(3, 5).trim(), "_", "");
				nDay = Integer.parseInt(sPart);
				sPart = replaceString(sCurrentText.substring(0, 2).trim(), "_", "");
				nMonth = Integer.parseInt(sPart);
				sPart = replaceString(sCurrentText.substring(6).trim(), "_", "");
			}

			if (Format.equals("yyyy/MM/dd")) {
				sPart = replaceString(sCurrentText.substring(8).trim(), "_", "");
				nDay = Integer.parseInt(sPart);
				sPart = replaceString(sCurrentText.substring(5, 7).trim(), "_", "");
				nMonth = Integer.parseInt(sPart);
				sPart = replaceString(sCurrentText.substring(0, 4).trim(), "_", "");
			}
			// Short years are expanded to the 2000s
			if (sPart.length() == 1) {
				sPart = "200" + sPart;
			}
			if (sPart.length() == 2) {
				sPart = "20" + sPart;
			}
			// "7" becomes "2007" and "24" becomes "2024", but "123" becomes "2123".
			if (sPart.length() == 3) {
				sPart = "2" + sPart;
			}
			nYear = Integer.parseInt(sPart);

			if ((nMonth < 1) || (nMonth > 12)) {
				throw exception;
			}
			if ((nDay < 1) || (nDay > 31)) {
				throw exception;
			}

			// Day 31 is accepted only for months listed in longMonths; day 30 is refused in month
			// 2; day 29 in month 2 needs a leap year. The year itself is not range-checked.
			if ((nDay == 31) && (longMonths.contains(new Integer(nMonth)) == false)) {
				throw exception;
			}
			if ((nDay == 30) && (nMonth == 2)) {
				throw exception;
			}
			if ((nDay == 29) && (nMonth == 2) && (isLeapYear(nYear) == false)) {
				throw exception;
			}
		} catch (IndexOutOfBoundsException aioobException) {
			setCaretPosition(0);
			NumberFormatException exception = new NumberFormatException(new String("The date " + sCurrentText
					+ " is invalid\n The format doesn't match with format Day/Month/Year"));
			throw exception;
		} catch (NumberFormatException nfException) {
			setCaretPosition(0);
			NumberFormatException exception = new NumberFormatException(new String("The date " + sCurrentText
					+ "  is invalid\n The format doesn't match" + " with format Day/Month/Year"));
			throw exception;
		}
		// The time is fixed at 12:00:00. Milliseconds keep the value from Calendar.getInstance().
		calData.set(nYear, nMonth - 1, nDay, 12, 0, 0);
		dDate = calData.getTime();
		return dDate;
	}

	/**
	 * Returns the calendar entered by the user
	 * 
	 * @return the calendar, or null if the field is empty and null dates are
	 *         allowed
	 */
	public Calendar getCalendar() throws NumberFormatException {
		Calendar calData = Calendar.getInstance();
		String sCurrentText = "";
		String sPart = "";
		int[] arrayLongMonths = { 1, 3, 5, 7, 8, 10, 12 };
		int nYear = 2002, nMonth = 1, nDay = 1;

		sCurrentText = super.getText();
		if (bAllowNull && isEmptyDate()) {
			return null;
		}

		Vector<Integer> longMonths = new Vector<>();
		for (int cpt = 0; cpt < arrayLongMonths.length; cpt++) {
			longMonths.addElement(new Integer(arrayLongMonths[cpt]));
		}

		calData.set(nYear, nMonth, nDay, 12, 0, 0);
		try {
			NumberFormatException exception = new NumberFormatException(
					new String("La date " + sCurrentText + " est invalide\n Le format doit être au format DD/MM/YYYY"));
			if (nDefaultType == YEAR) {
				nYear = Integer.parseInt(sCurrentText);
				calData.set(nYear, Calendar.JANUARY, 1, 12, 0, 0);
				return calData;
			}
			// Reads day, month and year at the dd/MM/yyyy positions, after a month-first or
			// year-first text is put in that order, as Format wrote it.
			if (Format.equals("MM/dd/yyyy")) {
				sCurrentText = sCurrentText.substring(3, 5) + "/" + sCurrentText.substring(0, 2) + "/" + sCurrentText.substring(6);
			}
			if (Format.equals("yyyy/MM/dd")) {
				sCurrentText = sCurrentText.substring(8) + "/" + sCurrentText.substring(5, 7) + "/" + sCurrentText.substring(0, 4);
			}
			sPart = replaceString(sCurrentText.substring(0, 2).trim(), "_", "");
			nDay = Integer.parseInt(sPart);
			sPart = replaceString(sCurrentText.substring(3, 5).trim(), "_", "");
			nMonth = Integer.parseInt(sPart);
			sPart = replaceString(sCurrentText.substring(6).trim(), "_", "");

			// Short years are expanded to the 2000s
			if (sPart.length() == 1) {
				sPart = "200" + sPart;
			}
			if (sPart.length() == 2) {
				sPart = "20" + sPart;
			}
			if (sPart.length() == 3) {
				sPart = "2" + sPart;
			}
			nYear = Integer.parseInt(sPart);

			if ((nMonth < 1) || (nMonth > 12)) {
				throw exception;
			}
			if ((nDay < 1) || (nDay > 31)) {
				throw exception;
			}
			if ((nDay == 31) && (!longMonths.contains(nMonth))) {
				throw exception;
			}
			if ((nDay == 30) && (nMonth == 2)) {
				throw exception;
			}
			if ((nDay == 29) && (nMonth == 2) && (!isLeapYear(nYear))) {
				throw exception;
			}
		} catch (IndexOutOfBoundsException aioobException) {
			setCaretPosition(0);
			NumberFormatException exception = new NumberFormatException(new String("The date " + sCurrentText
					+ " is invalid\n the format doesn't match with format Day/Month/Year"));
			throw exception;
		} catch (NumberFormatException nfException) {
			setCaretPosition(0);
			NumberFormatException exception = new NumberFormatException(new String("The date " + sCurrentText
					+ " is invalid\n the format doesn't match with format Day/Month/Year"));
			throw exception;
		}
		calData.set(nYear, nMonth - 1, nDay, 12, 0, 0);
		return calData;
	}

	/**
	 * Edits in overwrite mode: the text length never changes, and each accepted key replaces
	 * exactly one character. This relies on the text being a fixed mask such as "__/__/____" or a
	 * formatted date. Only KEY_TYPED events (key code 0) and the backspace, delete, paste and cut
	 * characters are handled here.
	 */
	public void processKeyEvent(KeyEvent keyEvent) {
		String sNewText = "";
		String sCurrentText = "";
		char cChar = keyEvent.getKeyChar();
		boolean bIsFCParameter = false;
		boolean bIsSpecialCaseFCB = false;
		boolean bAllowBackSpace = false;
		boolean bAllowDelete = false;
		boolean bIsPaste = false;
		boolean bIsCut = false;
		boolean bIsKeyPressed = false;
		int nDirection = 1;

		bAllowBackSpace = (cChar == BACKSPACE);
		bAllowDelete = (cChar == DELETE);
		bIsPaste = (cChar == PASTE);
		bIsCut = (cChar == CUT);
		bIsKeyPressed = keyEvent.paramString().startsWith("KEY_PRESSED");
		if ((keyEvent.getKeyCode()) == KeyEvent.VK_UNDEFINED || bAllowBackSpace || bAllowDelete || bIsPaste || bIsCut) {
			if (isValidCharacter(cChar)) {
				if (isPrintableCharacter(cChar) || bAllowBackSpace || bAllowDelete) {
					if (bAllowBackSpace || bAllowDelete) {
						// Backspace and delete are acted on only in KEY_PRESSED events; in any
						// other event they are consumed so they make no second edit.
						if (bIsKeyPressed == false) {
							keyEvent.consume();
							super.processKeyEvent(keyEvent);
							return;
						}
					}
					sCurrentText = super.getText();
					int nLength = sCurrentText.length();
					char[] cTab = new char[nLength];
					int nPos = getCaretPosition();

					int nSelectionStart = getSelectionStart();
					int nSelectionEnd = getSelectionEnd();
					// Collapses a selection to its start, so a key overwrites one character
					// instead of replacing the selected range.
					if (nSelectionStart != nSelectionEnd) {
						// If this is not the same position, set them
						// the same
						nSelectionEnd = nSelectionStart;
						setSelectionEnd(nSelectionEnd);
						nPos = nSelectionStart;
						setCaretPosition(nPos);
					}

					// Refuses a caret past the end, backspace at position 0, and any other key at
					// the end, where no character exists to overwrite.
					if ((nPos > nLength) || (nPos == 0 && bAllowBackSpace) || (nPos == nLength && (!bAllowBackSpace))) {
						keyEvent.consume();
						super.processKeyEvent(keyEvent);
						return;
					}

					// Backspace works on the character before the caret
					if (bAllowBackSpace) {
						nDirection = -1;
						nPos += nDirection;
					}
					char cCharToInsert = 0;
					if (nDefaultType == YEAR) {
						if (bAllowDelete == false && bAllowBackSpace == false) {
							cCharToInsert = cChar;
						} else {
							cCharToInsert = '0';
						}
					} else {
						if (bAllowDelete == false && bAllowBackSpace == false) {
							cCharToInsert = cChar;
						} else {
							if (nDefaultType == UNDERSCORES) {
								cCharToInsert = '_';
							} else {
								cCharToInsert = ' ';
							}
						}
					}
					// Skip the separator in the direction of editing
					if (sCurrentText.charAt(nPos) == '/') {
						nPos = nPos + nDirection;
					}
					for (int i = 0; i < nLength; i++) {
						if (i == nPos) {
							cTab[i] = cCharToInsert;
						} else {
							cTab[i] = sCurrentText.charAt(i);
						}
					}
					sNewText = new String(cTab);
					if (isValidString(sNewText)) {
						super.setText(sNewText);
						if (bAllowBackSpace) {
							setCaretPosition(nPos);
						} else {
							setCaretPosition(nPos + 1);
						}
					}
					keyEvent.consume();
				} else {
					// Paste and cut are control characters that fail the printable test. Consuming
					// them keeps the text component from inserting or removing text and changing
					// the length.
					if (bIsCut || bIsPaste) {
						keyEvent.consume();
					}
				}
			} else {
				keyEvent.consume();
			}
		}
		// Reached even for consumed events; the text component's own editing skips consumed
		// events, so only the overwrite above changes the text.
		super.processKeyEvent(keyEvent);
	}

	/**
	 * Is this year a leap year?
	 * 
	 * @param nYear
	 *            The year to test
	 */
	private static boolean isLeapYear(int nYear) {
		// A year is a leap year if it is divisible by 4
		// and not divisible by 100, or if it's divisible by 400
		return (((nYear % 4 == 0) && (nYear % 100 != 0)) || (nYear % 400 == 0));
	}

	/**
	 * Returns if the character is valid or not.
	 * 
	 * @return valid
	 */
	private boolean isValidCharacter(char cChar) {
		// Rejects '!' through '/' and ':' through '~', so only digits, space and control
		// characters pass. A typed '/' is therefore refused, and separators can only come from the
		// mask.
		return (cChar < '!' || cChar > '/') && (cChar < ':' || cChar > '~');
	}

	/**
	 * Returns true if the character lies between space and ~
	 */
	private boolean isPrintableCharacter(char cChar) {
		return (cChar >= ' ' && cChar <= '~');
	}

	/**
	 * Accepts every date
	 * 
	 * @param nDay
	 *            The day to test
	 * @param nMonth
	 *            The month to test
	 * @param nYear
	 *            The year to test
	 */
	private boolean isValidDate(int nDay, int nMonth, int nYear) {
		return (true);
	}

	/**
	 * Accepts every string
	 * 
	 * @param sDateText
	 */
	private boolean isValidString(String sDateText) {
		return (true);
	}

	/**
	 * Creates a new date string, formatted correctly
	 * 
	 * @param nDay
	 *            The day of the date string
	 * @param nMonth
	 *            The month of the date string
	 * @param nYear
	 *            The year of the date string
	 */
	private String createDateString(int nDay, int nMonth, int nYear) {
		String sText = "";
		if (isValidDate(nDay, nMonth, nYear)) {
			if (nDefaultType != YEAR) {
				if (nDay < 10) {
					sText = "0";
				}
				sText += String.valueOf(nDay);
				sText += "/";

				// Add the month correctly in the textField
				if (nMonth < 10) {
					sText += "0";
				}
				sText += String.valueOf(nMonth);
				sText += "/";
			}

			// Add the year correctly in the textfield
			if (nYear < 1000) {
				sText += "0";
				if (nYear < 100) {
					sText += "0";
					if (nYear < 10) {
						sText += "0";
					}
				}
			}
			sText += String.valueOf(nYear);
		} else {
			if (nDefaultType == YEAR) {
				sText = "2002";
			}
		}
		return sText;
	}

	/**
	 * Validates the string created by methods createDateString relative to this
	 * JDateTextField
	 * 
	 * @param fEvent
	 *            the focus event
	 */
	private void validateDateString(FocusEvent fEvent) {
		// Rewrites valid text in the current Format; invalid text is left as typed, and the
		// exception is dropped.
		if (warningMessageActive == false) {
			Date dDate;
			try {
				dDate = getDate();
				if (dDate != null) {
					setDate(dDate);
				}
			} catch (NumberFormatException exception) {
			}
		}
	}

	/**
	 * Replace all instances of a string
	 * 
	 * @param m_sSearched
	 *            sSearched the String to searching
	 * @param m_sFind
	 *            sFind the String to search for
	 * @param m_sReplace
	 *            sReplace the string to replace with
	 */
	private static String replaceString(String m_sSearched, String m_sFind, String m_sReplace) {
		String sSearched = m_sSearched;
		String sFind = m_sFind;
		String sReplace = m_sReplace;
		String sResult = sSearched;
		if ((sResult != null) && (sResult.length() > 0)) {
			int nPos = 0;
			int nFrom = 0;
			// nFrom moves past each inserted replacement, so a replacement containing sFind is not
			// scanned again; sFind must be non-empty. Null or empty input is returned unchanged.
			while (true) {
				nPos = sResult.indexOf(sFind, nFrom);
				if (nPos == -1) {
					break;
				}
				sResult = sResult.substring(0, nPos) + sReplace + sResult.substring(nPos + sFind.length());
				nFrom = nPos + sReplace.length();
			}
		}
		return sResult;
	}

	/**
	 * Creates a new JDateTextField showing the given text
	 */
	public JDateTextField(String sText) {
		// Uses JTextField defaults: null dates are not allowed, the type is CURRENT_DATE, and
		// there is no focus listener.
		super.setText(sText);
	}

	/**
	 * Creates a new JDateTextField showing the current date
	 */
	public JDateTextField() {
		// CURRENT_DATE fills the nColumns slot here, so the field is created with 0 columns.
		this(1, 1, 2002, CURRENT_DATE);
		Calendar tmp = Calendar.getInstance();
		super.setText(createDateString(tmp.get(Calendar.DAY_OF_MONTH), tmp.get(Calendar.MONTH) + 1,
				tmp.get(Calendar.YEAR)));
	}

	/**
	 * Creates a new JDateTextField showing the given day, month and year
	 */
	public JDateTextField(int nDay, int nMonth, int nYear) {
		this(nDay, nMonth, nYear, CURRENT_DATE);
	}

	/**
	 * Creates a new JDateTextField showing the current date, with the given
	 * number of columns
	 */
	public JDateTextField(int nColumns) {
		this(1, 1, 2002, nColumns);
		Calendar tmp = Calendar.getInstance();
		super.setText(createDateString(tmp.get(Calendar.DAY_OF_MONTH), tmp.get(Calendar.MONTH) + 1,
				tmp.get(Calendar.YEAR)));
	}

	/**
	 * Creates a new JDateTextField showing the given day, month and year, with
	 * the given number of columns
	 */
	public JDateTextField(int nDay, int nMonth, int nYear, int nColumns) {
		super("", nColumns);
		bAllowNull = true;
		nDefaultType = CURRENT_DATE;
		warningMessageActive = false;
		// Written as dd/MM/yyyy; Format is not applied here.
		super.setText(createDateString(nDay, nMonth, nYear));
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent fEvent) {
				if (isEmptyDate()) {
					setCaretPosition(0);
				}
			}

			public void focusLost(FocusEvent fEvent) {
				// Temporary focus loss, such as switching windows, does not reformat the field.
				if (!fEvent.isTemporary()) {
					validateDateString(fEvent);
				}
			}
		});
	}
}
