// Stand-in for UMP's OnConsentInfoUpdateFailureListener.
package consent;

public interface UpdateFailureListener {
    void onUpdateFailure(ConsentError error);
}
