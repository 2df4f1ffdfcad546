/*
 * Carries one console message from an isolate and, when run, checks it and hands it to the engine
 * for logging. The constructor only stores values. run rejects a bad level, requires a non-null
 * message and origin, and packs the level, position, text and origin into a ConsoleMessage.
 * Logging itself happens in a job launched on the engine's scope, not inside run.
 */
package unnamed;

import java.util.Objects;

public final class ConsoleMessageTask implements Runnable {
    public final ConsoleOwner owner;
    public final int level;
    public final String message;
    public final String origin;
    public final int line;
    public final int column;

    public ConsoleMessageTask(ConsoleOwner consoleOwner,
        int level,
        String message,
        String origin,
        int line,
        int column,
        String source
    ) {
        super();
        this.owner = consoleOwner;
        this.level = level;
        this.message = message;
        this.origin = origin;
        this.line = line;
        this.column = column;
    }

    @Override
    public final void run() {
        // The level must be a single bit within the lowest five bits
        if ((this.level & 31) == 0 || ((this.level & (this.level - 1)) != 0)) {
            ErrorReporter.error("invalid console level " + this.level + " provided by isolate");
            return;
        }

        String message = this.message;
        // Throws NullPointerException if the isolate sent no message or origin, even after the
        // level passed.
        Objects.requireNonNull(message);
        String origin = this.origin;
        Objects.requireNonNull(origin);

        ConsoleBinding binding = this.owner.binding;
        ConsoleMessage consoleMessage = new ConsoleMessage(this.level, this.line, this.column, message, origin);
        ads_mobile_sdk.SandboxJavascriptEngine engine = (ads_mobile_sdk.SandboxJavascriptEngine) binding.engine;
        Console console = (Console) binding.console;
        ads_mobile_sdk.CoroutineLauncher.launch(engine.scope, null, new ads_mobile_sdk.ConsoleLogJob(engine, consoleMessage, console, null, (byte) 24), 3);
    }
}
