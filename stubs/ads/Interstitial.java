// Ad stand-in: counts the interstitials asked for.
package ads;

public class Interstitial {
	public static int shown;
	public static void show() { shown++; }
}
