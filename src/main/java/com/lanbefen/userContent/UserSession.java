package com.lanbefen.userContent;

/**
 * The money transfer sender and beneficiary being worked on.
 */
public class UserSession {
    public static String senderMobileNumber, senderCode, senderName, senderId, otpReferenceId,
            mobile, actionType;
    /**
     * Fields with similar names are not kept in step; writing one leaves the others unchanged.
     */
    public static String beneficiaryName, beneficiaryId, beneficiaryCode, bankName, ifscCode,
            accountNo, beneficiaryAccountNo, beneficiaryAccountNumber, beneficiaryBankName;
}
