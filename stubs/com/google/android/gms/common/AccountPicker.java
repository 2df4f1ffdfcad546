// Stand-in for Play services' account chooser (play-services-auth, not served): a sign-in service
// this machine cannot reach. Its intent opens AccountChooserActivity, which offers the accounts of
// this device (AccountManager) and answers the one picked, as the real chooser does.
package com.google.android.gms.common;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class AccountPicker {
    private AccountPicker() {
    }

    public static Intent newChooseAccountIntent(Context context, AccountChooserOptions options) {
        Intent intent = new Intent(context, AccountChooserActivity.class);
        intent.putExtra("allowableAccountTypes", options.accountTypes.toArray(new String[0]));
        intent.putExtra("selectedAccount", options.selectedAccount);
        return intent;
    }

    public static final class AccountChooserOptions {
        final List<String> accountTypes;
        final Account selectedAccount;

        AccountChooserOptions(List<String> accountTypes, Account selectedAccount) {
            this.accountTypes = accountTypes;
            this.selectedAccount = selectedAccount;
        }

        public static final class Builder {
            private final List<String> accountTypes = new ArrayList<>();
            private Account selectedAccount;

            public Builder setAllowableAccountsTypes(List<String> types) {
                accountTypes.clear();
                accountTypes.addAll(types);
                return this;
            }

            public Builder setSelectedAccount(Account account) {
                this.selectedAccount = account;
                return this;
            }

            public AccountChooserOptions build() {
                return new AccountChooserOptions(accountTypes, selectedAccount);
            }
        }
    }
}
