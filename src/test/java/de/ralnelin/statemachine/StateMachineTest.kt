/*
 * Drives a StateMachine over a two-state graph and checks three things: what transition returns,
 * the state it leaves, and what the onEnter and onTransition callbacks record. A valid event gives
 * Valid with the old state, the event, the new state and the side effect. reenterState keeps the
 * state but fires onEnter again. An event with no handler, or one whose where-predicate fails,
 * gives Invalid and changes nothing. JUnit makes a new instance for each test, so each test starts
 * from Idle with empty lists.
 */
package de.ralnelin.statemachine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StateMachineTest {

    sealed class State {
        object Idle : State()
        data class Running(val count: Int) : State()
    }

    sealed class Event {
        object Start : Event()
        data class Tick(val steps: Int) : Event()
        object Stop : Event()
    }

    private val entered = mutableListOf<State>()
    private val transitions = mutableListOf<StateMachine.Transition<State, Event, String>>()

    private val stateMachine = StateMachine.create<State, Event, String> {
        initialState(State.Idle)
        state<State.Idle> {
            on<Event.Start> { transitionTo(State.Running(0), "started") }
        }
        state<State.Running> {
            onEnter { entered.add(this) }
            // Only a Tick with steps > 0 matches, so Tick(0) in Running finds no handler and comes
            // back Invalid. reenterState stays in the same Running(0) and fires onEnter for it
            // again.
            on(StateMachine.Matcher.any<Event, Event.Tick>(Event.Tick::class.java).where { steps > 0 }) { reenterState("tick") }
            on<Event.Stop> { transitionTo(State.Idle) }
        }
        onTransition { transitions.add(it) }
    }

    @Test
    fun validTransitionChangesStateAndHandsOnItsSideEffect() {
        val transition = stateMachine.transition(Event.Start)

        assertEquals(StateMachine.Transition.Valid(State.Idle, Event.Start, State.Running(0), "started"), transition)
        assertEquals(State.Running(0), stateMachine.state)
        // onTransition received exactly the object that transition returned.
        assertEquals(listOf(transition), transitions)
    }

    @Test
    fun reenteringAStateFiresOnEnterAgain() {
        stateMachine.transition(Event.Start)
        val transition = stateMachine.transition(Event.Tick(1))

        assertEquals("tick", (transition as StateMachine.Transition.Valid).sideEffect)
        // One entry comes from transitionTo on Start and one from reenterState on Tick(1). Neither
        // changes count.
        assertEquals(listOf<State>(State.Running(0), State.Running(0)), entered)
    }

    @Test
    fun invalidEventIsReportedAndIgnored() {
        val unhandled = stateMachine.transition(Event.Stop)
        stateMachine.transition(Event.Start)
        val failedPredicate = stateMachine.transition(Event.Tick(0))

        assertEquals(StateMachine.Transition.Invalid<State, Event, String>(State.Idle, Event.Stop), unhandled)
        assertEquals(StateMachine.Transition.Invalid<State, Event, String>(State.Running(0), Event.Tick(0)), failedPredicate)
        assertEquals(State.Running(0), stateMachine.state)
        // There is still one entry, because the rejected Tick(0) did not fire onEnter.
        assertEquals(listOf<State>(State.Running(0)), entered)
    }
}
