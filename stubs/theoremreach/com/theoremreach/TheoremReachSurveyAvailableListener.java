// Stand-in for the TheoremReach survey SDK (theoremreach.com.theoremreach; not served): the survey-availability listener.
package theoremreach.com.theoremreach;

public interface TheoremReachSurveyAvailableListener {
    void theoremreachSurveyAvailable(boolean available);
}
