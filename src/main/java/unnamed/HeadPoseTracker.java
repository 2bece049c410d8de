/*
 * Turns timestamped rotation-vector samples into 4x4 pose matrices. addSample queues samples by
 * time; getPose takes the newest sample at or before a requested time and turns it into a
 * rotation. The first pose after creation or reset also fixes a base rotation about the Y axis
 * that is applied before every later pose. reset empties the queue and forgets the base.
 */
package unnamed;

import android.opengl.Matrix;

import com.google.android.exoplayer2.util.TimedValueQueue;

public final class HeadPoseTracker {
    public final float[] baseMatrix;
    public boolean baseComputed;
    public final TimedValueQueue<float[]> history;
    public final float[] tempMatrix;

    /**
     * Writes a rotation about Y into base, with cosine rotation[10]/length and sine
     * rotation[8]/length. For example, rotation[8]=0 and rotation[10]=1 give length 1 and an
     * identity base.
     */
    public static void computeBaseRotation(float[] base, float[] rotation) {
        Matrix.setIdentityM(base, 0);
        float length = (float) Math.sqrt(rotation[10] * rotation[10] + rotation[8] * rotation[8]);
        base[0] = rotation[10] / length;
        base[2] = rotation[8] / length;
        base[8] = -rotation[8] / length;
        base[10] = rotation[10] / length;
    }

    /**
     * Treats the vector's length as an angle in radians about its own direction, with y and z
     * negated first. For example, (0, 0, π/2) becomes 90 degrees about (0, 0, -1). A zero vector
     * yields the identity.
     */
    public static void computeRotation(float[] rotationMatrix, float[] rotationVector) {
        float x = rotationVector[0];
        float y = -rotationVector[1];
        float z = -rotationVector[2];
        float magnitude = Matrix.length(x, y, z);
        if (magnitude != 0.0F) {
            float angle = (float) Math.toDegrees(magnitude);
            Matrix.setRotateM(rotationMatrix, 0, angle, x / magnitude, y / magnitude, z / magnitude);
        } else {
            Matrix.setIdentityM(rotationMatrix, 0);
        }
    }

    /**
     * Returns false and leaves pose untouched when no sample is at or before timestamp. Otherwise
     * pose becomes baseMatrix times the sample's rotation.
     */
    public boolean getPose(float[] pose, long timestamp) {
        float[] attitude = this.history.pollFloor(timestamp);
        if (attitude == null) {
            return false;
        } else {
            computeRotation(this.tempMatrix, attitude);
            if (!this.baseComputed) {
                computeBaseRotation(baseMatrix, tempMatrix);
                this.baseComputed = true;
            }

            Matrix.multiplyMM(pose, 0, baseMatrix, 0, tempMatrix, 0);
            return true;
        }
    }

    /**
     * Clearing baseComputed makes the next successful getPose capture a new base heading.
     */
    public void reset() {
        this.history.clear();
        this.baseComputed = false;
    }

    /**
     * The array is queued as given, under timeNanos, for later getPose calls.
     */
    public void addSample(long timeNanos, float[] gyroScaledRotationVector) {
        this.history.add(timeNanos, gyroScaledRotationVector);
    }

    public HeadPoseTracker() {
        this.baseMatrix = new float[16];
        this.tempMatrix = new float[16];
        this.history = new TimedValueQueue<>();
    }
}
