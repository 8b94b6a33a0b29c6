/*
 * Runs the free-user sign-up screen as the view half of a presenter pair. The submit button hands
 * control to the presenter, which reads fields back through the getters, reports the first invalid
 * one through an error method, and on success calls submitForm. submitForm packs the fields into
 * JSON, encrypts it with AesCipher and sends it through ApiRequest with the presenter as callback;
 * the presenter decrypts the reply and passes it to handleResponse for a dialog. Gender, terms and
 * date of birth are kept in fields set by their own listeners, not read from widgets at submit
 * time.
 */
package com.lanbefen.freeUserRegistration;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.Toast;

import org.json.JSONObject;

import in.co.galnolio.R;
import in.co.galnolio.databinding.ActivityFreeUserRegistrationBinding;

import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.userContent.Messages;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class FreeUserRegistrationActivity extends AppCompatActivity implements FreeUserRegistrationView {

    /**
     * Created with the activity, so the date picker always opens on the date the screen was
     * created, not on a previously chosen birth date.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Set only by a valid date pick, in dd/MM/yyyy form; the presenter treats the empty string as
     * no date chosen.
     */
    String dateOfBirth = "";
    ActivityFreeUserRegistrationBinding binding;
    LoadingDialog progressHelper;
    Context context = this;
    /**
     * Both flags mirror widget state through listeners, so the presenter can ask for them without
     * touching views; each starts false until the user acts.
     */
    boolean termsAccepted = false;
    boolean genderSelected = false;
    DatePickerDialog.OnDateSetListener dateSetListener;

    FreeUserRegistrationPresenter presenter;
    DialogHelper messageDisplayer;
    /**
     * Null until a radio button is picked; it is read only in submitForm, which the presenter
     * calls after isGenderSelected has passed.
     */
    String gender;

    /**
     * Returns true when the moment eighteen years before now is on or after midnight of the birth
     * date; month is zero-based, as DatePicker supplies it. Example: pick 10 March; eighteen years
     * ago today at 09:00 is after midnight on that date, so the user counts as adult on their
     * eighteenth birthday, while 11 March gives a midnight after the cutoff and fails.
     */
    private boolean isAdult(final int year, final int month, final int day) {
        final Calendar dob = new GregorianCalendar(year, month, day);
        final Calendar eighteenYearsAgo = new GregorianCalendar();
        eighteenYearsAgo.add(Calendar.YEAR, -18);
        return !eighteenYearsAgo.before(dob);
    }

    @Override
    public void showMessage(String message) {
        messageDisplayer.showInfoDialog(message);
    }

    @Override
    public void handleResponse(String body) {
        messageDisplayer.showMessageDialog(body);
    }

    @Override
    public void hideProgress() {
        progressHelper.dismiss();
    }

    @Override
    public String getFirstName() {
        return binding.editFirstName.getText().toString();
    }

    @Override
    public String getLastName() {
        return binding.editLastName.getText().toString();
    }

    @Override
    public String getEmail() {
        return binding.editEmail.getText().toString();
    }

    @Override
    public String getMobile() {
        return binding.editMobile.getText().toString();
    }

    @Override
    public String getPassword() {
        return binding.editPassword.getText().toString();
    }

    @Override
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_free_user_ragistration);
        presenter = new FreeUserRegistrationPresenterImpl(this);
        messageDisplayer = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);


        //Setting up toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The plain title is replaced right after by a span-coloured copy, so the toolbar
            // shows the same text in white.
            getSupportActionBar().setTitle("Free User");
            SpannableString s = new SpannableString("Free User");
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }

        binding.radioGroupGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Only the two known radio ids set a gender; any other id, such as the -1 reported
                // when the group is cleared, leaves the previous choice in place.
                switch(checkedId)
                {
                    case R.id.radioBtnMale:
                        gender = "Male";
                        genderSelected = true;
                        break;

                    case R.id.radioBtnFemale:
                        gender = "Female";
                        genderSelected = true;
                        break;
                }
            }
        });

        binding.checkBoxTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                termsAccepted = isChecked;
            }
        });

        binding.btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              presenter.submitRegistration();
            }
        });
        binding.textTermsAndConditions.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri webpage = Uri.parse(Messages.TERMS_URL);
                Intent openNewActivity = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(openNewActivity);
            }
        });

        dateSetListener = new DatePickerDialog.OnDateSetListener()
        {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                Calendar dt=new GregorianCalendar(year,monthOfYear,dayOfMonth);
                boolean isValidAge= isAdult(year,monthOfYear,dayOfMonth);
                if(isValidAge)
                {
                    // Locale.US keeps the digits ASCII whatever the device locale, so the text is
                    // always dd/MM/yyyy in Western numerals.
                    SimpleDateFormat dateformat=new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    binding.editDateOfBirth.setText(dateformat.format(dt.getTime()));
                    dateOfBirth=dateformat.format(dt.getTime());
                    binding.editDateOfBirth.setError(null);
                }
                else
                {
                    // An under-age pick clears the visible text and shows a toast; no error mark
                    // is set on the field.
                    Toast.makeText(getApplicationContext(), "Your age should be more than 18+ year(s)", Toast.LENGTH_SHORT).show();
                    binding.editDateOfBirth.setText("");
                }

            }
        };

        binding.editDateOfBirth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePickerDialog takes a zero-based month, matching Calendar.MONTH, and reports
                // the picked month the same way to dateSetListener.
                DatePickerDialog dialog=new DatePickerDialog(FreeUserRegistrationActivity.this, dateSetListener,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();

            }
        });
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; it acts as Back with custom
        // transition animations, then still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showFirstNameError() {
        // setError marks the field and requestFocus moves the cursor to it; since the presenter
        // stops at the first failure, only one new field is marked per submit.
        binding.editFirstName.setError(String.format(Messages.REQUIRED_FIELD_FORMAT, "First Name"));
        binding.editFirstName.requestFocus();
    }

    @Override
    public void showLastNameError() {
        binding.editLastName.setError(String.format(Messages.REQUIRED_FIELD_FORMAT, "Last Name"));
        binding.editLastName.requestFocus();
    }

    @Override
    public void showEmailError() {
        binding.editEmail.setError(String.format(Messages.REQUIRED_FIELD_FORMAT, "Valid Email Id"));
        binding.editEmail.requestFocus();
    }

    @Override
    public void showMobileError() {
        binding.editMobile.setError(String.format(Messages.REQUIRED_FIELD_FORMAT, "Mobile Number"));
        binding.editMobile.requestFocus();
    }

    @Override
    public void showPasswordError() {
        binding.editPassword.setError(String.format(Messages.REQUIRED_FIELD_FORMAT, "Password"));
        binding.editPassword.requestFocus();
    }

    @Override
    public void showDateError() {
        binding.editDateOfBirth.setError(String.format(Messages.SELECT_FIELD_FORMAT, "Date"));
        binding.editDateOfBirth.requestFocus();
    }

    @Override
    public void showTermsError() {
        // Gender and terms errors use a toast rather than a field error, and move no focus.
        Toast.makeText(context, String.format(Messages.SELECT_FIELD_FORMAT, "Terms & Condition"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGenderError() {
        Toast.makeText(context, String.format(Messages.SELECT_FIELD_FORMAT, "Gender"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isTermsAccepted() {
        return  termsAccepted;
    }

    @Override
    public boolean isGenderSelected()
    {
        return genderSelected;
    }

    @Override
    public void submitForm() {
        // Sent without Keydata: the user has no session yet. The reply goes to the presenter.
        JSONObject form = new JSONObject();
        // If building the JSON, encrypting or sending throws, the trace is only printed, the
        // progress dialog is not shown and the user sees no message.
        try {
            form.put("FirstName", getFirstName());
            form.put("LastName", getLastName());
            form.put("Gender", gender);
            form.put("MobileNo", getMobile());
            form.put("EmailID", getEmail());
            form.put("DOB", getDateOfBirth());
            form.put("Password", getPassword());
            ApiRequest request = new ApiRequest();
            request.callback = presenter;
            request.send(new AesCipher().encrypt(form.toString()), "", "FreeUserRegistration");
            // Shown only after send returns; within this class only hideProgress dismisses it.
            progressHelper.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
