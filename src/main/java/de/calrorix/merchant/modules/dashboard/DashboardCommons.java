/*
 * Holds four shared, mutable static ints for dashboard colours; both text-colour fields start with
 * the same value.
 */
package de.calrorix.merchant.modules.dashboard;

public class DashboardCommons 
{
    public static int selectedTextColor = 2131099708;
    public static int unSelectedTextColor = 2131099708;
    public static int selectedColor = 2131099707;
    public static int unSelectedColor = 2131099705;
}
