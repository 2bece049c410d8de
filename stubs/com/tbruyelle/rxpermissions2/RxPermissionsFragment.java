// Stand-in for com.tbruyelle.rxpermissions2.RxPermissionsFragment of RxPermissions (not served by any
// registry): the headless fragment that asks for permissions and receives the answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {
    private static final int FIRST_REQUEST_CODE = 42;

    private final SparseArray<Answer> pending = new SparseArray<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public RxPermissionsFragment() {
    }

    void request(String[] permissions, Answer answer) {
        // Each request takes its own code, counting up from 42. The real fragment uses 42 for
        // every request.
        int requestCode = nextRequestCode++;
        pending.put(requestCode, answer);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Answer answer = pending.get(requestCode);
        if (answer == null) {
            return;
        }
        pending.remove(requestCode);
        // A cancelled request comes back with no results and counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        answer.onAnswer(granted);
    }

    interface Answer {
        void onAnswer(boolean granted);
    }
}
