package app.coroutine

import androidx.lifecycle.f0_2
import androidx.lifecycle.h0_2
import classmapping.ClassMapping
import extras.ViewModelExtras
import kclass.KClassRef
import viewmodels.ViewModelCreator

/**
 * [h0_2] implementation that creates the view model for the requested class.
 */
object ViewModelFactory : h0_2 {
    override fun b(modelClass: KClassRef, extras: ViewModelExtras): f0_2 {
        // The extras are ignored. Creation depends only on the Java class mapped from modelClass.
        val like = ViewModelCreator.create(ClassMapping.javaClassOf(modelClass))
        return like
    }
}
