package coroutines;

/** The scope a message actor runs in; its job's completion ends the actor. */
public interface TaskScope extends kotlinx.coroutines.CoroutineScope {
}
