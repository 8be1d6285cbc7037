package calendar2.gnu.gui.datepicker;

/**
 * BeanInfo used by bean builders to describe JPanelDatePicker's properties and icons.
 */
public class JPanelDatePickerBeanInfo extends java.beans.SimpleBeanInfo
{
    /**
     * Nothing here assigns the bean, event and method descriptors, so they stay null. A null
     * return tells the Introspector to work these out from the class itself.
     */
    private static java.beans.BeanDescriptor beanDescriptor;
    private static java.beans.PropertyDescriptor[] properties;
    private static java.beans.EventSetDescriptor[] eventSets;
    private static java.beans.MethodDescriptor[] methods;
    private static java.awt.Image iconColor16;
    private static java.awt.Image iconColor32;
    private static java.awt.Image iconMono16;
    private static java.awt.Image iconMono32;
    private static String iconNameC16;
    private static String iconNameC32;
    private static String iconNameM16;
    private static String iconNameM32;
    /**
     * -1 means there is no default property and no default event.
     */
    private static int defaultPropertyIndex	= -1;
    private static int defaultEventIndex	= -1;
    
    private static java.beans.BeanDescriptor getBdescriptor()
    {
        return beanDescriptor;
    }
    
    private static java.beans.PropertyDescriptor[] getPdescriptor()
    {
        return properties;
    }
    
    private static java.beans.EventSetDescriptor[] getEdescriptor()
    {
        return eventSets;
    }
    
    private static java.beans.MethodDescriptor[] getMdescriptor()
    {
        return methods;
    }
    
    // Constructor: the descriptors are built when the bean info is instantiated.
    public JPanelDatePickerBeanInfo()
    {
        try
        {
            // The array length must equal the number of entries. A new property needs both a
            // larger size and the next index.
            properties = new java.beans.PropertyDescriptor[14];
            // Each descriptor names its getter and setter by string. If a name does not match a
            // public method on JPanelDatePicker, an IntrospectionException is thrown and the
            // entries after it are not filled.
            properties[0] = new java.beans.PropertyDescriptor("Message", JPanelDatePicker.class, "getMessage", "setMessage");
            properties[1] = new java.beans.PropertyDescriptor("Label Size", JPanelDatePicker.class, "getLabelPreferedSize", "setLabelPreferedSize");
            properties[2] = new java.beans.PropertyDescriptor("Button Size", JPanelDatePicker.class, "getButtonPreferedSize", "setButtonPreferedSize");
            properties[3] = new java.beans.PropertyDescriptor("Text Size", JPanelDatePicker.class, "getTextFieldPreferedSize", "setTextFieldPreferedSize");
            properties[4] = new java.beans.PropertyDescriptor("Button Enabled", JPanelDatePicker.class, "getButtonEnabled", "setButtonEnabled");
            properties[5] = new java.beans.PropertyDescriptor("Text Enabled", JPanelDatePicker.class, "getTextFieldEnabled", "setTextFieldEnabled");
            properties[6] = new java.beans.PropertyDescriptor("Button Visible", JPanelDatePicker.class, "getButtonVisible", "setButtonVisible");
            properties[7] = new java.beans.PropertyDescriptor("Label Visible", JPanelDatePicker.class, "getLabelVisible", "setLabelVisible");
            properties[8] = new java.beans.PropertyDescriptor("Text Visible", JPanelDatePicker.class, "getTextFieldVisible", "setTextFieldVisible");
            properties[9] = new java.beans.PropertyDescriptor("Year", JPanelDatePicker.class, "getYear", "setYear");
            properties[10] = new java.beans.PropertyDescriptor("Month of year", JPanelDatePicker.class, "getMonth", "setMonth");
            properties[11] = new java.beans.PropertyDescriptor("Day of month", JPanelDatePicker.class, "getDay", "setDay");
            properties[12] = new java.beans.PropertyDescriptor("Label Font", JPanelDatePicker.class, "getLabelFont", "setLabelFont");
            properties[13] = new java.beans.PropertyDescriptor("Text Font", JPanelDatePicker.class, "getTextFont", "setTextFont");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Gets the bean's <code>BeanDescriptor</code>s.
     *
     * @return BeanDescriptor describing the editable
     * properties of this bean.  May return null if the
     * information should be obtained by automatic analysis.
     */
    public java.beans.BeanDescriptor getBeanDescriptor()
    {
        return getBdescriptor();
    }
    
    /**
     * Gets the bean's <code>PropertyDescriptor</code>s.
     *
     * @return An array of PropertyDescriptors describing the editable
     * properties supported by this bean.  May return null if the
     * information should be obtained by automatic analysis.
     * <p>
     * If a property is indexed, then its entry in the result array will
     * belong to the IndexedPropertyDescriptor subclass of PropertyDescriptor.
     * A client of getPropertyDescriptors can use "instanceof" to check
     * if a given PropertyDescriptor is an IndexedPropertyDescriptor.
     */
    public java.beans.PropertyDescriptor[] getPropertyDescriptors()
    {
        return getPdescriptor();
    }
    
    /**
     * Gets the bean's <code>EventSetDescriptor</code>s.
     *
     * @return  An array of EventSetDescriptors describing the kinds of
     * events fired by this bean.  May return null if the information
     * should be obtained by automatic analysis.
     */
    public java.beans.EventSetDescriptor[] getEventSetDescriptors()
    {
        return getEdescriptor();
    }
    
    /**
     * Gets the bean's <code>MethodDescriptor</code>s.
     *
     * @return  An array of MethodDescriptors describing the methods
     * implemented by this bean.  May return null if the information
     * should be obtained by automatic analysis.
     */
    public java.beans.MethodDescriptor[] getMethodDescriptors()
    {
        return getMdescriptor();
    }
    
    /**
     * A bean may have a "default" property that is the property that will
     * mostly commonly be initially chosen for update by human's who are
     * customizing the bean.
     * @return  Index of default property in the PropertyDescriptor array
     * 		returned by getPropertyDescriptors.
     * <P>	Returns -1 if there is no default property.
     */
    public int getDefaultPropertyIndex()
    {
        return defaultPropertyIndex;
    }
    
    /**
     * A bean may have a "default" event that is the event that will
     * mostly commonly be used by human's when using the bean.
     * @return Index of default event in the EventSetDescriptor array
     * 		returned by getEventSetDescriptors.
     * <P>	Returns -1 if there is no default event.
     */
    public int getDefaultEventIndex()
    {
        return defaultEventIndex;
    }
    
    /**
     * This method returns an image object that can be used to
     * represent the bean in toolboxes, toolbars, etc.   Icon images
     * will typically be GIFs, but may in future include other formats.
     * <p>
     * Beans aren't required to provide icons and may return null from
     * this method.
     * <p>
     * There are four possible flavors of icons (16x16 color,
     * 32x32 color, 16x16 mono, 32x32 mono).  If a bean choses to only
     * support a single icon we recommend supporting 16x16 color.
     * <p>
     * We recommend that icons have a "transparent" background
     * so they can be rendered onto an existing background.
     *
     * @param  iconKind  The kind of icon requested.  This should be
     *    one of the constant values ICON_COLOR_16x16, ICON_COLOR_32x32,
     *    ICON_MONO_16x16, or ICON_MONO_32x32.
     * @return  An image object representing the requested icon.  May
     *    return null if no suitable icon is available.
     */
    public java.awt.Image getIcon(int iconKind)
    {
        // loadImage resolves the path relative to this class's package. Any kind other than the
        // four constants returns null.
        switch ( iconKind ) {
            case ICON_COLOR_16x16:
                return loadImage( "images/date_color_16x16.gif" ); // NOI18N
            case ICON_COLOR_32x32:
                return loadImage( "images/date_color_32x32.gif" ); // NOI18N
            case ICON_MONO_16x16:
                return loadImage( "images/date_mono_16x16.gif" ); // NOI18N
            case ICON_MONO_32x32:
                return loadImage( "images/date_mono_32x32.gif" ); // NOI18N
        }
        return null;
    }
    
}
