/*
 * Shows a fixed layout: the view comes from the generated binding, and nothing is bound, observed
 * or listened to after creation.
 */
package com.ixvelia.welmevel.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.databinding.FragmentDisasterRecoveryBinding

class DisasterRecoveryFragment : Fragment(R.layout.fragment_disaster_recovery) {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false, so the fragment manager adds the returned root to the container
        // itself.
        val binding = FragmentDisasterRecoveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
