package com.cytetec.cryptosense.authenticators

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.activities.SenseActivity
import com.cytetec.cryptosense.databinding.ActivitySignInProcessBinding
import com.cytetec.cryptosense.utils.System
import org.json.JSONObject

open class SignInProcessActivity : SenseActivity() {
	private val binding by lazy { ActivitySignInProcessBinding.inflate(layoutInflater) }
	
	/**
	 * Changes the process message in the screen.
	 */
	fun changeProcessMessage(message: String) {
		binding.processText.text = message
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
	}
	
	private fun checkEmailProviders(
		credential: AuthCredential,
		email: String?,
		errorCode: String
	) {
		// Only Google sign-in is offered, so an account held by another provider cannot be
		// linked here and the process ends with the checking error.
		onError(getString(R.string.sign_in_process_activity_checking_error))
	}
	
	/**
	 * Method to check an exception caused by sign in with a credential.
	 */
	private fun checkException(credential: AuthCredential, e: Exception?) {
		if (e is FirebaseAuthException) {
			/* If is a firebase authentication exception, check the email
			 * providers with its email and error code */
			checkEmailProviders(credential, e.email, e.errorCode)
		} else {
			/* If is not firebase authentication exception, maybe is a communication
			 * error. */
			val message = getString(R.string.sign_in_process_activity_checking_error)
			onError(message)
		}
	}
	
	/**
	 * When sign in was successful.
	 */
	private fun userIsSignedIn(new: Boolean) {
		// Callers pass the opposite of what they mean here. The first check passes new=true, so an
		// existing document reports new_user=false. The re-check after createUser passes
		// new=false, so it reports new_user=true.
		setResult(
			RESULT_OK,
			Intent().putExtra("new_user", new)
		)
		finish()
		// Called right after finish() so these animations are used when the screen closes.
		overridePendingTransition(R.anim.pull_left_semi, R.anim.pull_left)
	}
	
	/**
	 * When a error has ocurred and process is finished.
	 */
	fun onError(error: String) {
		setResult(
			RESULT_CANCELED,
			Intent().putExtra("error", error)
		)
		finish()
		overridePendingTransition(R.anim.pull_left_semi, R.anim.pull_left)
	}
	
	/**
	 * When person is new, the user is created through a Firebase function.
	 */
	private fun createUser(user: FirebaseUser) {
		/* Change the message of the screen. */
		val message = getString(R.string.sign_in_process_activity_server)
		binding.processText.text = message
		
		/* To create a user, we need an email and name */
		val request = JSONObject().apply {
			// JSONObject.put with a null value removes the key, so a missing email or display name
			// is left out of the request rather than sent as null.
			put("email", user.email)
			put("name", user.displayName)
		}
		// The referral is optional and only added when the launching Intent carries it.
		val referral = intent.getStringExtra("referral")
		if (referral != null) {
			request.put("referral", referral)
		}
		
		/* Create this user using the correspondent Firebase function */
		FirebaseFunctions.getInstance()
			.getHttpsCallable("user_v2")
			.call(request)
			.addOnCompleteListener { task ->
				if (task.isSuccessful) {
					/* If creation success, call checkUser again, this time
					 * with new set to false. */
					checkUser(user, new = false)
				} else {
					// Any failure of the callable ends the process with the server error; there is
					// no retry.
					onCreateUserError()
				}
			}
	}
	
	/**
	 * When a user is a new, but fails to create.
	 */
	private fun onCreateUserError() {
		val message = getString(R.string.sign_in_process_activity_server_error)
		onError(message)
	}
	
	/**
	 * Method to verify if a user exists or not in Firebase.
	 */
	private fun checkUser(user: FirebaseUser, new: Boolean) {
		/* Get the user document from the user id */
		FirebaseFirestore.getInstance()
			.collection("users")
			.document(user.uid)
			.get()
			.addOnCompleteListener(TaskExecutors.MAIN_THREAD) { task ->
				if (task.isSuccessful && System.snapshotExists(task.result)) {
					/* User exists in Firebase */
					userIsSignedIn(new = !new)
				} else if (task.isSuccessful && new) {
					/* User not exists in Firebase, so create it. */
					createUser(user)
				} else {
					/* Other error, must be checked in other methods */
					val message = getString(R.string.sign_in_process_activity_checking_error)
					// The re-check after createUser passes new=false. If the document is still
					// missing, it lands here instead of calling createUser again, so creation is
					// tried at most once per sign-in.
					onError(message)
				}
			}
	}
	
	/**
	 * Sign in into Firebase Auth with the given credential.
	 */
	fun signInWithFirebase(credential: AuthCredential) {
		/* Send the credentials to Firebase */
		FirebaseAuth.getInstance()
			.signInWithCredential(credential)
			.addOnCompleteListener(this) { task ->
				val user = FirebaseAuth.getInstance().currentUser
				if (user != null && task.isSuccessful) {
					/* When sign in was successful, we need to check if user exist
					 * in Firebase, so we need a document in Firestore on Users collection */
					checkUser(user, new = true)
				} else if (task.isSuccessful) {
					/* A sign in that succeeds without a user cannot be checked */
					val message = getString(R.string.sign_in_process_activity_checking_error)
					onError(message)
				} else {
					// Reached when the sign in failed, with or without a user still signed in.
					checkException(credential, task.exception)
				}
			}
	}
}
