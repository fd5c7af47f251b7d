/*
 * A Runnable whose run method does nothing when executed.
 */
package app.progress.overlay;

class PollTask
  implements Runnable
{
  @Override
  public void run()
  {
  }
}
