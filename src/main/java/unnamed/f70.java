package unnamed;

public interface f70 {
    default ka0 i(long time, Runnable command, g00 context) {
        return p50.a.i(time, command, context);
    }

    void e(long delay, cr task);
}
