// Stand-in for UMP's ConsentInformation (only its success-listener type is used).
package consent;

public interface ConsentInfo {
    interface UpdateSuccessListener {
        void onUpdateSuccess();
    }
}
