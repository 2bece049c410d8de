/*
 * Names the four states of the owner's resource injection, where Idle means there is none.
 */
package unnamed;

/**
 * Where the owner's injected resource stands: nothing, an image stream being prepared, a video
 * being injected through the cloud player, or the injected stream is in the room.
 */
public enum InjectionState {
    Idle,
    ImagePreparing,
    Injecting,
    Injected
}
