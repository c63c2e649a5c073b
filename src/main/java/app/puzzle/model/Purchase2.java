/*
 * Pairs a purchase code with a purchase state whose numeric codes can be mapped back to constants.
 */
package app.puzzle.model;

import java.io.Serializable;

public class Purchase2 implements Serializable
{
    public enum PurchaseState
    {
        /**
         * Codes are 0, 1 and 3; 2 is unassigned.
         */
        NONE(0), RESTORED(1), SUBSCRIBED(3);

        private int code;

        PurchaseState(int code)
        {
            this.code = code;
        }

        public int getCode()
        {
            return code;
        }

        /**
         * Overloads the enum's built-in valueOf(String) for numeric codes; any unmatched code,
         * such as 2, falls back to NONE.
         */
        public static PurchaseState valueOf(int code)
        {
            for (PurchaseState state : PurchaseState.values())
            {
                if (state.code == code)
                {
                    return state;
                }
            }

            return NONE;
        }

    }

    private String code;
    /**
     * Defaults to NONE so the no-arg constructor does not leave the state null; code stays null
     * there.
     */
    private PurchaseState purchaseState = PurchaseState.NONE;

    public Purchase2(String code, PurchaseState purchaseState)
    {
        this.code = code;
        this.purchaseState = purchaseState;
    }

    public Purchase2()
    {

    }

    public String getCode()
    {
        return code;
    }

    public PurchaseState getPurchaseState()
    {
        return purchaseState;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setPurchaseState(PurchaseState purchaseState)
    {
        this.purchaseState = purchaseState;
    }
}
