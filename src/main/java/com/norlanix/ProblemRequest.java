package com.norlanix;

/**
 * A problem (defect, shortage or refusal) registered for a cross-transit cargo at its source
 * location.
 */
public class ProblemRequest {
    final String Problem;
    final String Cargo_UID;
    final String Location_From;

    public ProblemRequest(final String problem, final String cuid, final String from) {
        Problem = problem;
        Cargo_UID = cuid;
        Location_From = from;
    }
}
