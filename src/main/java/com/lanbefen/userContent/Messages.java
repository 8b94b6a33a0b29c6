/*
 * Holds the user-facing texts as constants. Many of them are aliases that refer to one main
 * string, so editing NO_NETWORK, NETWORK_ERROR, SERVER_ERROR, GENERIC_ERROR or
 * REQUIRED_FIELD_FORMAT changes every alias that points at it.
 */
package com.lanbefen.userContent;

/**
 * Texts shown to the user. Names ending in FORMAT/Format take the field name as their one %s.
 */
public class Messages {
    /**
     * Every no-network alias below refers to this value, so this literal is the one place to
     * change them all.
     */
    public static final String NO_NETWORK = "No internet connection. Please check your network.";
    public static final String NO_NETWORK_MESSAGE = NO_NETWORK;
    public static final String noInternet = NO_NETWORK;
    public static final String noInternetConnection = NO_NETWORK;
    public static final String noInternetMessage = NO_NETWORK;
    public static final String noNetworkMessage = NO_NETWORK;
    public static final String message = NO_NETWORK;

    public static final String NETWORK_ERROR = "Unable to reach the server. Please try again.";
    public static final String networkError = NETWORK_ERROR;
    public static final String networkErrorMessage = NETWORK_ERROR;
    public static final String connectionError = NETWORK_ERROR;
    public static final String connectionErrorMessage = NETWORK_ERROR;

    public static final String SERVER_ERROR = "Server error. Please try again later.";
    public static final String serverError = SERVER_ERROR;
    public static final String serverErrorMessage = SERVER_ERROR;
    public static final String GENERIC_ERROR = "Something went wrong. Please try again.";
    public static final String SOMETHING_WENT_WRONG_MSG = GENERIC_ERROR;
    public static final String errorMessage = GENERIC_ERROR;

    public static final String REQUIRED_FIELD_FORMAT = "Please enter %s";
    public static final String requiredFieldFormat = REQUIRED_FIELD_FORMAT;
    /**
     * These aliases hold the same %s template even though their names lack Format, so they also
     * need String.format before display; for example String.format(requiredField, "amount") gives
     * "Please enter amount".
     */
    public static final String requiredField = REQUIRED_FIELD_FORMAT;
    public static final String fieldRequired = REQUIRED_FIELD_FORMAT;
    public static final String fieldRequiredFormat = REQUIRED_FIELD_FORMAT;
    public static final String emptyFieldFormat = REQUIRED_FIELD_FORMAT;
    public static final String missingFieldFormat = REQUIRED_FIELD_FORMAT;
    public static final String fieldErrorFormat = REQUIRED_FIELD_FORMAT;
    public static final String ENTER_FIELD_FORMAT = REQUIRED_FIELD_FORMAT;
    public static final String PLEASE_ENTER = REQUIRED_FIELD_FORMAT;
    public static final String enterValueFormat = REQUIRED_FIELD_FORMAT;
    /**
     * Unlike the aliases above, this is a separate literal, but it still takes one %s.
     */
    public static final String enterValidFormat = "Please enter valid %s";
    public static final String SELECT_FIELD_FORMAT = "Please select %s";
    public static final String selectFieldFormat = SELECT_FIELD_FORMAT;

    /**
     * The texts from here down are fixed and take no argument.
     */
    public static final String invalidUserMessage = "Invalid username or password";
    public static final String insufficientBalance = "Insufficient balance";
    public static final String balanceExceededMessage = "Amount is more than the available balance";
    public static final String invalidAmountMessage = "Please enter a valid amount";
    public static final String selectOperatorMessage = "Please select operator";
    public static final String ownAccountMessage = "You cannot transfer to your own account";
    public static final String billFetchError = "Unable to fetch the bill. Please try again.";
    public static final String notFoundMessage = "No data found";

    public static final String TERMS_URL = "http://localhost:8089/terms";
}
