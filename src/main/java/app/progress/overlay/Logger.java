/*
 * Accepts a tag and a message and discards both, so nothing is written.
 */
package app.progress.overlay;

public class Logger
{
	public Logger()
	{
	}

	public static void log(String tag, String message)
	{
	}
}
