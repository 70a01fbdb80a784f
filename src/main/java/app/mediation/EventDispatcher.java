package app.mediation;

/** The mediator's fill state as the report store is handed it (FillStore). */
public interface EventDispatcher {
}
