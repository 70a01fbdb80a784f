/*
 * Single-argument callback whose branchIndex picks one step of session bookkeeping: cancelling or
 * scheduling the session-end detection work, recording an activity resume or pause in the
 * persisted sessionFlow, or logging a failure of either. The resume and pause paths and their
 * error paths end by publishing true or false on foregroundRelay, and all state is read through
 * sessionOwner.
 */
package app.session2

import app.logging.Logger
import app.util.IdGenerator
import ir.tapsell.mediation.session.SessionActivity
import ir.tapsell.mediation.session.SessionException
import kotlin.jvm.internal.Lambda
import timeutils.durationOfSeconds
import timeutils.now

// Handles session flow events; branchIndex selects the handler
class SessionFlowUpdater(private val sessionOwner: SessionHolder, private val branchIndex: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (branchIndex) {
            0 -> {
                o as Boolean
                with(sessionOwner){
                    // The cancel is posted to the scheduler's dispatcher queue rather than run
                    // directly; the Boolean argument is only cast, never read.
                    taskScheduler.dispatcher.queue.post { taskScheduler.cancelUniqueTask("tapsell_session_end_detector") }
                }
            }
            1 -> {
                val t2 = o as Throwable
                with(sessionOwner) {
                    Logger.instance.errorWithTagAndThrowable("Session", "Error trying to update session flow on activity resume", t2, "Session Id" to sessionState.sessionId, "Session Num" to sessionState.sessionNumber)
                    // A failed resume still publishes true, the same value a successful resume
                    // publishes.
                    foregroundRelay.publish(true)
                }
            }
            2 -> {
                val s = o as String
                with(sessionOwner){
                    // An empty flow starts a new session. When active is true, a fresh id is
                    // generated, the stored number goes up (for example from the default -1 to 0),
                    // and active is cleared. While active stays false, later empty-flow resumes
                    // reuse that id and number. In either case the id and number are published.
                    if(sessionFlow.isEmpty()){
                        sessionFlow.add(SessionActivity(s, now(), now(), 0L))
                        Logger.instance.debug("Session", "Added a new activity to session", "Session" to sessionFlow)
                        if(sessionState.active){
                            sessionState.sessionId = IdGenerator.generate()
                            sessionState.sessionNumber = sessionState.sessionNumber+1
                            sessionState.active = false
                        }
                        newSessionRelay.publish(
                            Dispatcher2(sessionState.sessionId,sessionState.sessionNumber)
                        )
                    }else if(sessionFlow.last().activityName!=s){
                        sessionFlow.add(SessionActivity(s, now(), now(), 0L))
                        Logger.instance.debug("Session", "Added a new activity to session", "Session" to sessionFlow)
                    }else if(sessionFlow.last().activityName==s){
                        sessionFlow.last().startTime = now()
                        sessionFlow.save()
                    }
                    Logger.instance.debug("Session", "SessionFlow was updated due to activity resume", "Session Id" to sessionState.sessionId, "Session Num" to sessionState.sessionNumber, "Last Activity" to sessionFlow.last())
                    foregroundRelay.publish(true)
                }
            }
            3 -> {
                val t2 = o as Throwable
                with(sessionOwner){
                    // The parameters of a SessionException are appended to the log fields; any
                    // other throwable adds none.
                    Logger.instance.errorWithTagAndThrowable("Session", "Error trying to update activity duration in sessionFlow", t2,
                        "Session Id" to sessionState.sessionId,
                        "Session Num" to sessionState.sessionNumber,
                        *((t2 as? SessionException)?.parameter?.toList() ?: emptyList()).toTypedArray())
                    foregroundRelay.publish(false)
                }
            }
            4 -> {
                val s = o as String
                with(sessionOwner){
                    // Both checks throw SessionException before anything changes, so the save and
                    // the publish below are skipped.
                    if(sessionFlow.isEmpty())
                        throw SessionException("SessionFlow is empty", "Activity Name" to s)
                    if(sessionFlow.last().activityName!=s)
                        throw SessionException("Wrong value as last seen activity in sessionFlow", "Expected" to s,"Actual" to sessionFlow.last().activityName)
                    // Adds the time elapsed since the last resume; for example, a startTime of 12
                    // s and a now of 17 s add 5000 ms.
                    sessionFlow.last().duration += now().minus(sessionFlow.last().startTime).toMillis()
                    sessionFlow.save()
                    Logger.instance.debug("Session", "Activity duration was updated in the sessionFlow", "Session Id" to sessionState.sessionId, "Session Num" to sessionState.sessionNumber, "Activity" to sessionFlow.last().activityName, "Duration" to sessionFlow.last().duration)
                    foregroundRelay.publish(false)
                }
            }
            else -> {
                o as Boolean
                with(sessionOwner){
                    // The delay comes from the endSessionTriggerTime setting, with 5 seconds as
                    // the default; because of REPLACE, a repeat call restarts the countdown.
                    taskScheduler.scheduleTask(SessionEndDetectorWork, initialDelay = settings.getTime("endSessionTriggerTime",durationOfSeconds(5)))
                }
            }
        }
    }
}
