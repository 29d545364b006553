package beltanix.easymarkets.com.utilityclasses;

import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

/**
 * Works out how a charge in the account currency splits between the user's usable account balance
 * and a credit card. It reports the result through two optional listeners as formatted, unsigned
 * amount strings. The public calculate methods pick a case from UserManager balances and the
 * amount, then route through handler methods that call manageUserAccountBalanceCharge and
 * manageUserCreditCardCharge. Usable balance means the tradable balance for leverage users and the
 * free balance otherwise, except in the single-argument overload, which always uses the free
 * balance. No money moves here: only listener callbacks fire, and a null listener receives
 * nothing.
 */
public class AccountAndCreditCardAmountChargeHandler
{
    private AccountDebitCreditListener mAccountDebitCreditListener;
    private CreditCardDebitListener mCreditCardDebitListener;

    private AccountAndCreditCardAmountChargeHandler ()
    {

    }

    /**
     * With this constructor the account listener stays null, so every account-side callback is
     * skipped.
     */
    public AccountAndCreditCardAmountChargeHandler (CreditCardDebitListener creditCardDebitListener)
    {
        this.mCreditCardDebitListener = creditCardDebitListener;
    }

    public AccountAndCreditCardAmountChargeHandler (AccountDebitCreditListener accountDebitCreditListener, CreditCardDebitListener creditCardDebitListener)
    {
        this.mAccountDebitCreditListener = accountDebitCreditListener;
        this.mCreditCardDebitListener = creditCardDebitListener;
    }

    /**
     * Calculates the amount needed to be charged either to account, credit card or both
     *
     * @param amountToChargeInUserAccountCurrency The amount in account currency to be charged
     * @param fromET Not used in the calculation
     */

    public void calculateAmountToChargeFromUserInAccountBaseCurrency (double amountToChargeInUserAccountCurrency, boolean fromET)
    {
        // An infinite amount fires no callback at all. NaN is not infinite; it fails both
        // comparisons below and ends in the insufficient-funds branch.
        if (!Double.isInfinite (amountToChargeInUserAccountCurrency))
        {
            double usableBalanceAmount;

            if (UserManager.getInstance ().isLeverageUser ())
            {
                usableBalanceAmount = UserManager.getInstance ().getTradableBalance ();
            }
            else
            {
                usableBalanceAmount = UserManager.getInstance ().getBalanceAndBonusManager ().getFreeBalance ();
            }

            //meaning user has enough free balance
            if (usableBalanceAmount >= amountToChargeInUserAccountCurrency)
            {
                handleUserBalanceIsSufficientForCharge (amountToChargeInUserAccountCurrency);
            }
            //meaning user does not have enough free balance AND user has credit card
            else if (usableBalanceAmount < amountToChargeInUserAccountCurrency && UserManager.getInstance ().hasCreditCard ())
            {
                handleUserBalanceIsNotSufficientAndHasACreditCard (amountToChargeInUserAccountCurrency);
            }
            else
            {
                handleNoSufficientFunds (amountToChargeInUserAccountCurrency);
            }
        }
    }

    /**
     * Overload that always compares the amount against the free balance
     *
     * @param amountToChargeInUserAccountCurrency The amount in account currency to be charged
     */

    public void calculateAmountToChargeFromUserInAccountBaseCurrency (double amountToChargeInUserAccountCurrency)
    {
        if (!Double.isInfinite (amountToChargeInUserAccountCurrency))
        {
            //meaning user has enough free balance
            if (UserManager.getInstance ().getBalanceAndBonusManager ().getFreeBalance () >= amountToChargeInUserAccountCurrency)
            {
                handleUserBalanceIsSufficientForCharge (amountToChargeInUserAccountCurrency);
            }
            //meaning user does not have enough free balance AND user has credit card
            else if (UserManager.getInstance ().getBalanceAndBonusManager ().getFreeBalance () < amountToChargeInUserAccountCurrency && UserManager.getInstance ().hasCreditCard ())
            {
                handleUserBalanceIsNotSufficientAndHasACreditCard (amountToChargeInUserAccountCurrency);
            }
            else
            {
                handleNoSufficientFunds (amountToChargeInUserAccountCurrency);
            }
        }
    }

    private void handleUserBalanceIsSufficientForCharge (double amountInAccountCurrencyToCharge)
    {
        manageUserAccountBalanceCharge (amountInAccountCurrencyToCharge);
        // Passing 0 makes the card step report no charge, because the card amount is non-zero only
        // for a positive charge.
        manageUserCreditCardCharge (0);
    }

    private void handleUserBalanceIsNotSufficientAndHasACreditCard (double amountInAccountCurrencyToCharge)
    {
        double tradableBalance;
        if (UserManager.getInstance ().isLeverageUser ())
        {
            tradableBalance = UserManager.getInstance ().getTradableBalance ();
        }
        else
        {
            tradableBalance = UserManager.getInstance ().getBalanceAndBonusManager ().getFreeBalance ();
        }
        // The account side shows the whole usable balance. The full amount then goes to the card
        // step, which subtracts that balance again to get the remainder.
        manageUserAccountBalanceCharge (tradableBalance);

        manageUserCreditCardCharge (amountInAccountCurrencyToCharge);
    }

    private void handleNoSufficientFunds (double amount)
    {
        if (mCreditCardDebitListener != null)
        {
            mCreditCardDebitListener.onNoSufficientFundsFromCreditCard ();
        }
        if (mAccountDebitCreditListener != null)
        {
            mAccountDebitCreditListener.onNoSufficientFundsFromBalance ();
        }

        // Both shortfall callbacks fire first. The full amount is then still shown on the account
        // side, as a debit if positive or a credit if negative.
        manageUserAccountBalanceCharge (amount);
    }

    private void manageUserAccountBalanceCharge (double amountInAccountCurrencyToCharge)
    {
        if (mAccountDebitCreditListener != null)
        {
            String amountTextToBeDebitedFromUserAccount = format (amountInAccountCurrencyToCharge);

            // A debit needs a positive amount whose formatted text is valid and not exactly "0". A
            // negative amount shows as a credit of its absolute value. Zero, or a positive amount
            // that formats to "0" or to invalid text, reports no charge.
            if (amountInAccountCurrencyToCharge > 0 && Utils.isStringValid (amountTextToBeDebitedFromUserAccount) && !amountTextToBeDebitedFromUserAccount.equals ("0"))
            {
                mAccountDebitCreditListener.onAccountDisplayDebit (amountTextToBeDebitedFromUserAccount);
            }
            else if (amountInAccountCurrencyToCharge < 0)
            {
                mAccountDebitCreditListener.onAccountDisplayCredit (amountTextToBeDebitedFromUserAccount);
            }
            else
            {
                mAccountDebitCreditListener.onAccountNoChargeNeeded ();
            }
        }
    }

    private void manageUserCreditCardCharge (double amountInAccountCurrencyToCharge)
    {
        if (mCreditCardDebitListener != null)
        {
            if (UserManager.getInstance ().hasCreditCard () && amountInAccountCurrencyToCharge > 0)
            {
                double amountToBeDebitedFromCreditCard = calculateAmountToBeDebitedFromCreditCard (amountInAccountCurrencyToCharge);

                if (amountToBeDebitedFromCreditCard != 0)
                {
                    mCreditCardDebitListener.onCreditCardDebit (format (amountToBeDebitedFromCreditCard));
                }
                else
                {
                    mCreditCardDebitListener.onCreditCardNoChargeNeeded ();
                }
            }
            else
            {
                // Reached without a card or for a non-positive amount. The helper is called once
                // for the check and again for the text, and a positive remainder is still reported
                // as a card debit.
                if (calculateAmountToBeDebitedFromCreditCard (amountInAccountCurrencyToCharge) > 0)
                {
                    mCreditCardDebitListener.onCreditCardDebit (format (calculateAmountToBeDebitedFromCreditCard (amountInAccountCurrencyToCharge)));
                }
                else
                {
                    mCreditCardDebitListener.onCreditCardNoChargeNeeded ();
                }
            }
        }
    }

    private double calculateAmountToBeDebitedFromCreditCard (double amountInAccountCurrencyToCharge)
    {
        double tradableAmount;
        double amountToDebitFromCreditCard = 0.0;
        if (UserManager.getInstance ().isLeverageUser ())
        {
            tradableAmount = UserManager.getInstance ().getTradableBalance ();
        }
        else
        {
            tradableAmount = UserManager.getInstance ().getBalanceAndBonusManager ().getFreeBalance ();
        }

        // Example: amount 500 and usable 200 give 300; with a card minimum of 400 the result
        // becomes 400. A non-positive amount, or one the balance covers, gives 0.
        if (amountInAccountCurrencyToCharge > 0 && tradableAmount < amountInAccountCurrencyToCharge)
        {
            amountToDebitFromCreditCard = amountInAccountCurrencyToCharge - tradableAmount;
            amountToDebitFromCreditCard = Math.max (amountToDebitFromCreditCard, UserManager.getInstance ().getMinimumAllowedCreditCard ());
        }

        return amountToDebitFromCreditCard;
    }

    private String format (double amountToFormat)
    {
        // Formats the absolute value, so the sign is conveyed only by which callback receives the
        // text.
        return StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas (Math.abs (amountToFormat));
    }

    /***
     * Variant for users with a leveraged deal: the charge is the absolute amount, but at least the minimum allowed credit card charge.
     * @param amountInAccountCurrencyToCharge The amount in account currency to be charged
     */
    public void calculateAmountToChargeFromUserInAccountBaseCurrencyForUserWithLeveragedDeal (double amountInAccountCurrencyToCharge)
    {
        //the absolute amount, raised to the minimum allowed cc charge if needed
        double ccToCharge = Math.max (Math.abs (amountInAccountCurrencyToCharge), UserManager.getInstance ().getMinimumAllowedCreditCard ());

        if (!Double.isInfinite (amountInAccountCurrencyToCharge))
        {
            // A positive amount takes the sufficient-balance path with the raised amount, so the
            // account shows a debit and the card shows no charge. For example, 150 with a minimum
            // of 100 shows 150, and 40 shows 100.
            if (amountInAccountCurrencyToCharge > 0)
            {
                handleUserBalanceIsSufficientForCharge (ccToCharge);
            }

            //negative amount and user has credit card
            else if (amountInAccountCurrencyToCharge < 0 && UserManager.getInstance ().hasCreditCard ())
            {
                // Only the card listener hears about this case; for example, -80 with a minimum of
                // 100 shows a card debit of 100, and the account listener gets nothing.
                if (mCreditCardDebitListener != null)
                {
                    mCreditCardDebitListener.onCreditCardDebit (format (ccToCharge));
                }
            }
            else
            {
                // Zero, NaN, or a negative amount without a card arrive here with the original
                // signed amount. After the shortfall callbacks, a negative value ends as an
                // account credit.
                handleNoSufficientFunds (amountInAccountCurrencyToCharge);
            }
        }
    }

    /**
     * Account-side results; the amount strings are unsigned, and debit or credit is signalled by
     * which method is called.
     */
    public interface AccountDebitCreditListener
    {
        void onNoSufficientFundsFromBalance ();

        void onAccountDisplayDebit (String amountToDebit);

        void onAccountDisplayCredit (String amountToCredit);

        void onAccountNoChargeNeeded ();
    }

    /**
     * Card-side results; onNoSufficientFundsFromCreditCard fires only from the insufficient-funds
     * path.
     */
    public interface CreditCardDebitListener
    {
        void onNoSufficientFundsFromCreditCard ();

        void onCreditCardDebit (String amountToDebit);

        void onCreditCardNoChargeNeeded ();
    }
}
