package app.attest

import com.aldabex.mobile.common.ftrjobmanager.DependencyRequirement
import com.aldabex.mobile.common.ftrjobmanager.JobBuilder

/**
 * Makes the job wait for the device attestation: the "authentication_dependency" that
 * ClientStartTask registers on the job manager.
 */
fun JobBuilder.addAttestation() {
    dependencies["authentication_dependency"] = DependencyRequirement("authentication_dependency")
}
