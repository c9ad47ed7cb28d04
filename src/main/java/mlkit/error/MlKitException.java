package mlkit.error;

import x7.m_2;

/** An {@link Exception} that occurred during execution of ML Kit tasks. */
public final class MlKitException extends Exception {

  /**
   * The given message is passed through checkMessage before it reaches Exception, so every
   * constructor goes through the same call.
   */
  public MlKitException(String message) {
    super(checkMessage(message));
  }

  /**
   * The cause is kept, but this exception always carries the fixed internal-error text as its own
   * message.
   */
  public MlKitException(Exception e) {
    super(
        checkMessage(
            "Internal error has occurred when executing ML Kit tasks"),
        e);
  }

  /**
   * Returns its argument unchanged so the call can sit inline inside super().
   */
  private static String checkMessage(String message) {
    m_2.g("Provided message must not be empty.", message);
    return message;
  }

}
