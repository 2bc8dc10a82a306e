// Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx): the receiver of the
// Firebase extensions. No Google Play services here; see FirebaseMessaging.
package com.google.firebase.ktx

object Firebase
