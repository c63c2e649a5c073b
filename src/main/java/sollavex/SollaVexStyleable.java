package sollavex;

@SuppressWarnings("unused")
public final class SollaVexStyleable {
    public static int[] SollaVexProgressBar = {2130969066, 2130969067, 2130969068, 2130969069};
    /**
     * With no initializer this index is 0. Indices 0 to 3 pick the entries of
     * SollaVexProgressBar in array order.
     */
    public static int SollaVexProgressBar_depColorEnd;
    public static int SollaVexProgressBar_depColorStart = 1;
    public static int SollaVexProgressBar_depProgress = 2;
    public static int SollaVexProgressBar_depStrokeWidth = 3;
}
